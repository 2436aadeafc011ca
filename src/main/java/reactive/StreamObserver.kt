package reactive

// The code names RxJava's Observer in this package.
typealias StreamObserver<T> = io.reactivex.Observer<T>
