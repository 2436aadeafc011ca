package com.elritix.common.transform

import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

// Steps the repositories name for the request and cache helpers of this package (repositories part,
// written from those callers).

/** A network request of a repository: run on the io scheduler, its failure resolved to the error the screens show. */
fun <T : Any> Single<T>.wrap(): Single<T> = subscribeOn(Schedulers.io()).compose(CheckAccountTransformer<T>())

/** Subscribes on io (ObservableTransformers.defaultSchedulers); results come on an io thread, so a screen observes them on the main thread itself. */
fun <T : Any> Single<T>.applySchedulers(): Single<T> = compose(ObservableTransformers.defaultSchedulers<T>())

/** The error the screens show for this failure. */
fun Throwable.toResolvedError(): ResolvedErrorException = ExceptionTransform.resolve(this)

/** A cached value observed under [key]: re-read by [callable] each time the key is invalidated. */
object RxCache {
    fun <T : Any> observe(key: String, callable: () -> T?): Flowable<T> = RxStore.createFlowable(key, callable)
}

/** Moves a stream of any kind (Single, Maybe, Flowable, Observable, Completable) onto the io scheduler. */
class SchedulerTransformer {
    fun apply(upstream: Any): Any = when (upstream) {
        is Single<*> -> upstream.subscribeOn(Schedulers.io())
        is io.reactivex.Maybe<*> -> upstream.subscribeOn(Schedulers.io())
        is Flowable<*> -> upstream.subscribeOn(Schedulers.io())
        is io.reactivex.Observable<*> -> upstream.subscribeOn(Schedulers.io())
        is io.reactivex.Completable -> upstream.subscribeOn(Schedulers.io())
        else -> throw IllegalArgumentException("Not a stream: ${upstream.javaClass.name}")
    }
}
