package app.player.video;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.Sentinels;

public final class CollectorFlows implements Sentinels {
    /**
     * Both shared flows are created with null. Every dispatcher in this class reads sharedFlowA;
     * none reads sharedFlowB.
     */
    public static final MutableStateFlow sharedFlowA = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow sharedFlowB = StateFlowKt.MutableStateFlow(null);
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
    /**
     * The names the player screen reads (own, guessed from the mapper kinds): the PlayerSettings
     * flow, the accepted orientations and the resize mode.
     */
    public static final MutableStateFlow<unnamed.PlayerSettings> playerSettings = sharedFlowA;
    public static final kotlinx.coroutines.flow.Flow<java.util.List<String>> overlayItems = flowStep5;
    /** Whether the video surface (and the subtitles over it) is drawn: it always is, whatever fill-screen says. */
    public static final MutableStateFlow<Boolean> overlayVisible = StateFlowKt.MutableStateFlow(true);
    public static final kotlinx.coroutines.flow.Flow<Integer> overlayIndex = flowStep7;
    /** Whether Media3's own controller shows: it stays off, as the screen draws its own controls. */
    public static final MutableStateFlow<Object> currentOverlay = StateFlowKt.MutableStateFlow(false);
}
