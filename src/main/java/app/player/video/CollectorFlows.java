package app.player.video;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.Sentinels;

public final class CollectorFlows implements Sentinels {
    /**
     * Both shared flows are created with null. Every dispatcher in this class reads playerSettings;
     * none reads sharedFlowB.
     */
    public static final MutableStateFlow<unnamed.PlayerSettings> playerSettings = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow sharedFlowB = StateFlowKt.MutableStateFlow(null);
    /**
     * The Nth flow uses dispatcher mode N, which means mapper mode N + 3. For example, screensaverFlow uses
     * mapper 11.
     */
    public static final CollectDispatcher skipTypesFlow = new CollectDispatcher(playerSettings, 0);
    public static final CollectDispatcher skipForwardFlow = new CollectDispatcher(playerSettings, 1);
    public static final CollectDispatcher skipBackwardFlow = new CollectDispatcher(playerSettings, 2);
    public static final CollectDispatcher themeColorFlow = new CollectDispatcher(playerSettings, 3);
    public static final CollectDispatcher autoNextTypeFlow = new CollectDispatcher(playerSettings, 4);
    public static final kotlinx.coroutines.flow.Flow<java.util.List<String>> acceptedOrientationsFlow = new CollectDispatcher(playerSettings, 5);
    public static final CollectDispatcher fillScreenFlow = new CollectDispatcher(playerSettings, 6);
    public static final CollectDispatcher resizeModeFlow = new CollectDispatcher(playerSettings, 7);
    public static final CollectDispatcher screensaverFlow = new CollectDispatcher(playerSettings, 8);
    /** Whether the video surface (and the subtitles over it) is drawn: it always is, whatever fill-screen says. */
    public static final MutableStateFlow<Boolean> surfaceVisible = StateFlowKt.MutableStateFlow(true);
    /** Whether Media3's own controller shows: it stays off, as the screen draws its own controls. */
    public static final MutableStateFlow<Object> useController = StateFlowKt.MutableStateFlow(false);
}
