package if_

// The data layer names RxJava's FlowableEmitter under this short name (the emitter that
// Flowable.create hands to its source: onNext, onError, onComplete).
typealias f<T> = io.reactivex.FlowableEmitter<T>

// RxJava's Single under the short name the data layer uses for a request's type.
typealias w_2<T> = io.reactivex.Single<T>

/**
 * The source that Flowable.create runs (RxJava's FlowableOnSubscribe), under the name and method
 * name (b) that the data layer's emitters implement.
 */
interface g<T> : io.reactivex.FlowableOnSubscribe<T> {
    fun b(emitter: f<T>)

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<T>) = b(emitter)
}

/** Flowable.create under the name the data layer calls. */
object e_2 {
    @JvmStatic
    fun <T> b(source: io.reactivex.FlowableOnSubscribe<T>, mode: io.reactivex.BackpressureStrategy): io.reactivex.Flowable<T> =
        io.reactivex.Flowable.create(source, mode)
}
