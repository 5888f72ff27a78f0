// The name r.a_2 stands for androidx.arch.core's Function.
package r

typealias a_2<I, O> = androidx.arch.core.util.Function<I, O>
