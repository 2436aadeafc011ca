package reactive

// The code names RxJava's Observable (subclassed through subscribeActual) in this package.
typealias ObservableTimer<T> = io.reactivex.Observable<T>
