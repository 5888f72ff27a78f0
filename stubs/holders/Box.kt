// Stand-in for an atomic holder: one value shared between coroutines (here DataStore's SimpleActor message count).
package holders

class Box(@JvmField val value: Any?)
