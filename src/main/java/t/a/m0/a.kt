package t.a.m0

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The comic version's name for a subject that keeps its latest value and replays it to new
 * subscribers (RxJava's BehaviorSubject), also made with a plain constructor call.
 */
open class a<T : Any> : Subject<T>() {
    private val inner: BehaviorSubject<T> = BehaviorSubject.create()

    /** The latest value, or null before the first one. */
    val value: T? get() = inner.value

    override fun hasObservers(): Boolean = inner.hasObservers()
    override fun hasThrowable(): Boolean = inner.hasThrowable()
    override fun hasComplete(): Boolean = inner.hasComplete()
    override fun getThrowable(): Throwable? = inner.throwable
    override fun subscribeActual(observer: Observer<in T>) = inner.subscribe(observer)
    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)
    override fun onNext(t: T) = inner.onNext(t)
    override fun onError(e: Throwable) = inner.onError(e)
    override fun onComplete() = inner.onComplete()

    companion object {
        @JvmStatic
        fun <T : Any> create(): a<T> = a()
    }
}
