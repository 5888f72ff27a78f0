// Stand-in for androidx.activity's OnBackPressedDispatcherOwner (not served here); the dispatcher is the navigation stand-in.
package backpress

typealias BackDispatcher = navigation.BackDispatcher

interface BackDispatcherOwner {
    val onBackPressedDispatcher: BackDispatcher
}
