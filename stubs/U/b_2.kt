// Stand-in for kotlinx.collections.immutable's PersistentSet (bundled in Compose runtime) under its R8 name.
package U

interface b_2 : Set<Any?>
