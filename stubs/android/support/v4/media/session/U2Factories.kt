// The R8-merged class name u_2 also names a library class that TypedFactory builds: Tink's AesGcmSivKey builder
// (kind and flag are R8 merge tags).
package android.support.v4.media.session

@Suppress("UNUSED_PARAMETER")
fun u_2(kind: Int, flag: Boolean): L4.AesGcmSivKeyBuilder = L4.AesGcmSivKeyBuilder()
