package t.a.m0

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The comic version's name for a subject that hands each value only to its current subscribers
 * (RxJava's PublishSubject), also made with a plain constructor call.
 */
open class b<T : Any> : Subject<T>() {
    private val inner: PublishSubject<T> = PublishSubject.create()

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
        fun <T : Any> create(): b<T> = b()
    }
}
