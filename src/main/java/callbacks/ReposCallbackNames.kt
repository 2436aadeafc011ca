package callbacks

// RxJava's functional interfaces under the names the data layer's adapters implement them by
// (repositories part).

typealias ValuePredicate<T> = io.reactivex.functions.Predicate<T>

typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>

typealias ValueFunction<T, R> = io.reactivex.functions.Function<T, R>
