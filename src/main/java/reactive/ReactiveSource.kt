package reactive

// The code names RxJava's ObservableSource in this package.
typealias ReactiveSource<T> = io.reactivex.ObservableSource<T>
