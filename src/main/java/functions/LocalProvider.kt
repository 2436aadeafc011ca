package functions

/** A function of one value to another (RxJava's Function, the name the shared callbacks implement). */
typealias LocalProvider = io.reactivex.functions.Function<Any?, Any?>
