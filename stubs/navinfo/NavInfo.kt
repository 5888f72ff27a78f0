// Stand-in for androidx.navigationevent's NavigationEventInfo (not served here): only its kind.
package navinfo

class NavInfo(val kind: Int)
