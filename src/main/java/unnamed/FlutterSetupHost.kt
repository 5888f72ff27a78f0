package unnamed

/** Marks the activity that configures the Flutter engine's channels. */
interface FlutterSetupHost
