package backcompat

// The back handler's pair of dispatchers (navigation-event dispatcher, else OnBackPressedDispatcher).

typealias DispatcherPair = app.platform.DispatcherChoice
