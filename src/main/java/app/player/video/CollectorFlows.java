package app.player.video;

import f7.M_2;
import f7.W_2;

import unnamed.Sentinels;

public final class CollectorFlows implements Sentinels {
    /**
     * Both shared flows are created with null. Every dispatcher in this class reads sharedFlowA;
     * none reads sharedFlowB.
     */
    public static final W_2 sharedFlowA = M_2.a(null);
    public static final W_2 sharedFlowB = M_2.a(null);
    /**
     * flowStepN uses dispatcher mode N, which means mapper mode N + 3. For example, flowStep8 uses
     * mapper 11.
     */
    public static final CollectDispatcher flowStep0 = new CollectDispatcher(sharedFlowA, 0);
    public static final CollectDispatcher flowStep1 = new CollectDispatcher(sharedFlowA, 1);
    public static final CollectDispatcher flowStep2 = new CollectDispatcher(sharedFlowA, 2);
    public static final CollectDispatcher flowStep3 = new CollectDispatcher(sharedFlowA, 3);
    public static final CollectDispatcher flowStep4 = new CollectDispatcher(sharedFlowA, 4);
    public static final CollectDispatcher flowStep5 = new CollectDispatcher(sharedFlowA, 5);
    public static final CollectDispatcher flowStep6 = new CollectDispatcher(sharedFlowA, 6);
    public static final CollectDispatcher flowStep7 = new CollectDispatcher(sharedFlowA, 7);
    public static final CollectDispatcher flowStep8 = new CollectDispatcher(sharedFlowA, 8);
}
