// Stand-in for the input from which androidx.activity's back callback makes a navigation-event handler.
package backhandling

import navigation.BackCallback

class BackCallbackInput(val owner: Any?, val callback: BackCallback)
