// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package app.thunk

class SavedStateHolder(val entry: saved.SavedEntry, val values: Map<String, List<Any?>>, val value: saved.SavedValue)
