package stream

// The code names RxJava's Emitter (onNext, onError, onComplete) in this package.
typealias Emitter<T> = io.reactivex.Emitter<T>
