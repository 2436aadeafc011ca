package if_

// The data layer names RxJava's FlowableEmitter under this short name (the emitter that
// Flowable.create hands to its source: onNext, onError, onComplete).
typealias f<T> = io.reactivex.FlowableEmitter<T>
