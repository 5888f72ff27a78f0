// The names h_2 and o_2.a() stand for Tink's shaded protobuf ByteString and ExtensionRegistryLite.getEmptyRegistry().
package com.google.crypto.tink.shaded.protobuf

typealias h_2 = ByteString

object o_2 {
    @JvmStatic
    fun a(): ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}
