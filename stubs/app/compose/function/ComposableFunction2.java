// The name the guide's Java restart blocks give a composable lambda of two arguments: at run time a
// kotlin.jvm.functions.Function2 (here, its composer and changed flags).
package app.compose.function;

public interface ComposableFunction2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
