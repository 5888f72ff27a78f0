package refs

// The name for a callable reference (kotlin.reflect.KFunction).

typealias CallableRef = kotlin.reflect.KFunction<*>
