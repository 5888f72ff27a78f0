// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (internal to the stdlib), whose COROUTINE_SUSPENDED
// entry is the real suspension marker.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package intrinsics

typealias SuspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons
