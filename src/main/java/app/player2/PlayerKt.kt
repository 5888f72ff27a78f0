/*
 * Builds one ExoPlayer for the screen and wires it into Compose. PlayerContent tunes extractors,
 * buffering, track selection and subtitle handling from device traits, and remembers the player.
 * It ties listener registration, keep-screen-on cleanup and release to the composition's lifetime,
 * then collects orientation, surface, resize, menu and controller flows into State for
 * PlayerScaffold. PlayerView hosts the media3 view, reapplies those states on each update, and
 * provides the player through LocalExoPlayer to overlay content. publishPlaybackState turns the
 * player's current state into a PlaybackState for VideoPlayerBridge.
 */
package app.player2

import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import app.util.AppUtils.Companion.conditional
import app.player.overlay.OrientationHost
import app.player.ui2.PlayerScaffold
import app.callbacks.SwitchLambda
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import app.player.video.CollectorFlows
import app.player.video.VideoPlayerBridge
import app.subtitles.SubtitleExtractorsFactory
import app.subtitles.SubtitleHandler
import app.subtitles.SubtitleParserFactory
import app.subtitles.SubtitleRenderType
import app.subtitles.SubtitleRenderersFactory
import util.SharedUtils.Companion.isTelevision
import unnamed.PlaybackState

/**
 * Static local that is null outside a provider, so readers must handle null.
 */
val LocalExoPlayer = staticCompositionLocalOf<ExoPlayer?> { null }

@Composable
fun PlayerContent(content: @Composable (ExoPlayer) -> Unit) {
    val renderType = SubtitleRenderType.LEGACY
    val bridge = VideoPlayerBridge
    val context = LocalContext.current
    val systemService = context.getSystemService(ActivityManager::class.java)
    // A missing ActivityManager counts as not low-RAM.
    val isLowRam = systemService != null && systemService.isLowRamDevice
    val isTv = isTelevision(context)
    // Audio offload is only used on devices that are neither low on RAM nor TVs.
    val offloadDisabled = isLowRam || isTv
    val extractorsFactory = DefaultExtractorsFactory()
    // Low-RAM devices search 338400 bytes for TS timestamps, three times the 112800 used
    // elsewhere.
    extractorsFactory.setTsExtractorTimestampSearchBytes(if (isLowRam) 338400 else 112800)
    extractorsFactory.setConstantBitrateSeekingEnabled(true)
    extractorsFactory.setConstantBitrateSeekingAlwaysEnabled(false)
    // Remembered so the same factory instance backs the player across recompositions.
    val dataSourceFactory = remember {
        PlayerDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory()))
    }
    val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build()
    val renderersFactory = DefaultRenderersFactory(context)
        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        .setEnableDecoderFallback(true)
    val trackSelector = DefaultTrackSelector(context)
    val parametersBuilder = trackSelector.buildUponParameters()
    if (!offloadDisabled) {
        val offloadBuilder = TrackSelectionParameters.AudioOffloadPreferences.DEFAULT.buildUpon()
        offloadBuilder.setAudioOffloadMode(TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_ENABLED)
        parametersBuilder.setAudioOffloadPreferences(offloadBuilder.build())
    }
    // Reads the settings' current value once per composition; null settings leave tunneling off.
    val settings = CollectorFlows.playerSettings.value
    parametersBuilder.setTunnelingEnabled(settings?.enableTunneling ?: false)
    parametersBuilder.setAllowInvalidateSelectionsOnRendererCapabilitiesChange(true)
    trackSelector.setParameters(parametersBuilder)
    // Smaller buffers on low-RAM devices, except on TVs.
    val loadControl = if (isLowRam && !isTv) {
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(15000, 45000, 1500, 3000)
            .setTargetBufferBytes(16777216)
            .build()
    } else {
        DefaultLoadControl.Builder().build()
    }
    // Main-thread handler shared with PlayerListener, which hands it to the track store's restore.
    val handler = remember { Handler(Looper.getMainLooper()) }
    val trackState = remember { mutableStateOf<Any?>(null) }
    // Built only on first composition, so it captures that composition's track selector, load
    // control and factories. The SubtitleHandler is threaded through the extractors, the subtitle
    // parser factory and the renderers, and it also listens to the player.
    val player = remember {
        val builder = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory))
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setPauseAtEndOfMediaItems(true)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        val subtitleHandler = SubtitleHandler(renderType)
        val parserFactory = SubtitleParserFactory(subtitleHandler)
        val mediaSourceFactory = DefaultMediaSourceFactory(
            dataSourceFactory,
            SubtitleExtractorsFactory(extractorsFactory, parserFactory, subtitleHandler)
        )
        mediaSourceFactory.setSubtitleParserFactory(parserFactory)
        // This media source factory replaces the one set on the builder above, so extraction goes
        // through SubtitleExtractorsFactory.
        val exoPlayer = builder.setMediaSourceFactory(mediaSourceFactory)
            .setRenderersFactory(SubtitleRenderersFactory(subtitleHandler, renderersFactory))
            .build()
        exoPlayer.addListener(subtitleHandler)
        Handler(exoPlayer.applicationLooper)
        exoPlayer
    }
    val activity = LocalActivity.current
    // Attaches the player; on leaving, tells Dart onStop when the screen finishes, and releases the player.
    DisposableEffect(activity, player, effect = SwitchLambda(activity!!, player) as DisposableEffectScope.() -> DisposableEffectResult)
    // Keyed on the player, so the listener is added once and removed when the effect disposes.
    DisposableEffect(player) {
        val listener = PlayerListener(trackState, activity, handler, player)
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // Unit key: the body runs once, and onDispose runs only when PlayerContent leaves composition,
    // clearing the keep-screen-on flag PlayerListener may have set and releasing the player.
    DisposableEffect(Unit) {
        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            player.release()
        }
    }
    // Initial values apply until each flow emits: no orientations, hidden surface, resize mode 0,
    // menu closed.
    val acceptedOrientations = CollectorFlows.acceptedOrientationsFlow.collectAsState(emptyList())
    val surfaceVisible = CollectorFlows.surfaceVisible.collectAsState(false)
    val resizeMode = CollectorFlows.resizeModeFlow.collectAsState(0)
    val menuVisible = VideoPlayerBridge.trackStore.menuVisible.collectAsState(false)
    // No initial value is given, so this flow must be a StateFlow.
    val useController = CollectorFlows.useController.collectAsState()
    OrientationHost(acceptedOrientations.value) {
        // The scaffold's result is invoked directly with the current composer and a changed mask
        // of 0.
        PlayerScaffold(menuVisible, player, resizeMode, useController, surfaceVisible, content as Function2<*, *, *>).invoke(currentComposer, 0)
    }
}

/**
 * Hosts a media3 PlayerView inside Compose; the inner PlayerView(viewContext) call takes a
 * Context, so it resolves to the imported media3 class, not to this function.
 */
@Composable
fun PlayerView(
    player: ExoPlayer,
    resizeMode: State<Int>,
    useController: State<Boolean>,
    surfaceVisible: State<Boolean>,
    content: @Composable (ExoPlayer) -> Unit,
    showContent: Boolean
) {
    // Holds the created view so the lifecycle observer can reach it; the factory sets it, which
    // re-keys the effect below.
    val playerViewState = remember { mutableStateOf<PlayerView?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val playerView = playerViewState.value
    DisposableEffect(lifecycleOwner, playerView) {
        // Pause and resume the view together with the lifecycle.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The view is read at event time, so an event that arrives before the view exists
                // does nothing.
                Lifecycle.Event.ON_RESUME -> playerViewState.value?.onResume()
                Lifecycle.Event.ON_PAUSE -> playerViewState.value?.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // When the surface is hidden, hiddenSurfaceModifier draws none of the content, while the black
    // background applied before it still draws.
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.Black, RectangleShape)
        .conditional(!surfaceVisible.value, hiddenSurfaceModifier)
    // factory runs once per view; update runs after it and again whenever useController or
    // resizeMode changes.
    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).also { view ->
                view.player = player
                // resizeMode and useController are reapplied on every update.
                view.resizeMode = resizeMode.value
                playerViewState.value = view
            }
        },
        modifier = modifier,
        update = { view -> view.useController = useController.value; view.resizeMode = resizeMode.value; view.applySubtitleSettings(VideoPlayerBridge.trackStore.currentSubtitleSettings) }
    )
    // Overlay content, such as the guide or next-up overlay, composes only when showContent is
    // true, and it reads the player through LocalExoPlayer.
    if (showContent) {
        CompositionLocalProvider(LocalExoPlayer provides player) {
            content(player)
        }
    }
}

/**
 * Reports position, buffer, duration and flags. The last flag is true only when the player is idle
 * with no items, so STATE_IDLE with 0 items gives true, but idle with one queued item gives false.
 */
fun ExoPlayer.publishPlaybackState() {
    val hasItems = mediaItemCount > 0
    val state = playbackState
    VideoPlayerBridge.notifyPlaybackState(
        PlaybackState(
            currentPosition,
            bufferedPosition,
            duration,
            isPlaying,
            state == Player.STATE_BUFFERING,
            state == Player.STATE_ENDED,
            state == Player.STATE_IDLE && !hasItems
        )
    )
}
