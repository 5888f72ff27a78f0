// The obfuscated name kotlin.jvm.internal.u_2 is the captured-variable box Ref.ObjectRef.
package kotlin.jvm.internal

typealias u_2 = Ref.ObjectRef<Any?>
