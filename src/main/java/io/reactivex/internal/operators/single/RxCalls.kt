/*
 * Both helpers dispatch an untyped step by its runtime type. callStep returns the step's result,
 * gives Unit for a Consumer, calls a Function0 without the value, and throws
 * IllegalArgumentException for any other type.
 */
package io.reactivex.internal.operators.single

/**
 * Calls a step function that the obfuscated operators below were handed: an RxJava Function or
 * Consumer, or a Kotlin function (repositories part).
 */
@Suppress("UNCHECKED_CAST")
internal fun callStep(step: Any, value: Any): Any? = when (step) {
    is io.reactivex.functions.Function<*, *> -> (step as io.reactivex.functions.Function<Any, Any?>).apply(value)
    is io.reactivex.functions.Consumer<*> -> { (step as io.reactivex.functions.Consumer<Any>).accept(value); Unit }
    is Function1<*, *> -> (step as (Any?) -> Any?).invoke(value)
    is Function0<*> -> step.invoke()
    else -> throw IllegalArgumentException("Not a step function: ${step.javaClass.name}")
}

/** Hands [value] to a side-effect step: a Consumer (the project's or RxJava's) by accept, as RxJava does, else as [callStep] calls it. */
@Suppress("UNCHECKED_CAST")
internal fun acceptStep(step: Any, value: Any) {
    // The project's Consumer is tested first, then RxJava's; any other step is called through
    // callStep and its result dropped.
    when (step) {
        is util.function.Consumer -> step.accept(value)
        is io.reactivex.functions.Consumer<*> -> (step as io.reactivex.functions.Consumer<Any>).accept(value)
        else -> callStep(step, value)
    }
}
