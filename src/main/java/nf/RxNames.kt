package nf

// Names under which the files call RxJava 2's functional interfaces.
typealias a_2 = io.reactivex.functions.Action
typealias g<T> = io.reactivex.functions.Consumer<T>
typealias i_2<T, R> = io.reactivex.functions.Function<T, R>
typealias j_2<T> = io.reactivex.functions.Predicate<T>
