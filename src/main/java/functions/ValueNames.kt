package functions

// Classes that this package names are RxJava's callback interfaces, under the names below.
typealias ValueFunction<T, R> = io.reactivex.functions.Function<T, R>
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
typealias ValuePredicate<T> = io.reactivex.functions.Predicate<T>
