/*
 * Every transformer here subscribes upstream on the io scheduler; the only difference is whether
 * results are then moved with observeOn, and to which scheduler. The shared instances and the
 * factory methods all build the same SchedulersTransformer, and listenTokenExpired simply hands
 * its action to ExceptionTransform.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.elritix.common.network.model.MessageModel
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * The schedulers the repositories compose onto their streams: work on the io scheduler and, for
 * [singleIoMain], results on the main thread. One instance serves Single, Flowable, Observable and
 * Completable streams.
 */
object ObservableTransformers {

    /**
     * With observeOn null, results arrive on the thread upstream emits from, the io thread unless
     * upstream moves them; singleIoMain passes the main thread.
     */
    class SchedulersTransformer<T>(private val observeOn: Scheduler?) :
        SingleTransformer<T, T>, FlowableTransformer<T, T>, ObservableTransformer<T, T>,
        CompletableTransformer {
        /**
         * subscribeOn sets where the upstream work starts, observeOn where subscribers hear
         * results; with observeOn null the stream is returned with only subscribeOn.
         */
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(Schedulers.io()).let { if (observeOn != null) it.observeOn(observeOn) else it }

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(Schedulers.io()).let { if (observeOn != null) it.observeOn(observeOn) else it }

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io()).let { if (observeOn != null) it.observeOn(observeOn) else it }

        /**
         * A Completable carries no items, so T plays no part here; completion follows the same
         * scheduler rule.
         */
        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(Schedulers.io()).let { if (observeOn != null) it.observeOn(observeOn) else it }
    }

    /** Work on the io scheduler. */
    @JvmStatic
    val transformer: SchedulersTransformer<Any?> = SchedulersTransformer(null)

    /**
     * The same instance as transformer, not a copy with other settings.
     */
    @JvmStatic
    val schedulers: SchedulersTransformer<Any?> = transformer

    /**
     * A new instance each call and no observeOn, so subscribers hear results on an io thread.
     */
    @JvmStatic
    fun <T> defaultSchedulers(): SchedulersTransformer<T> = SchedulersTransformer(null)

    /** Work on the io scheduler, results on the main thread. */
    @JvmStatic
    fun <T> singleIoMain(): SchedulersTransformer<T> = SchedulersTransformer(AndroidSchedulers.mainThread())

    /** Completable work on the io scheduler, completion on the main thread. */
    @JvmStatic
    fun defaultSchedulersCompletable(): CompletableTransformer = SchedulersTransformer<Any?>(AndroidSchedulers.mainThread())

    /** Runs [action] when the server answers that the login token expired; dispose to stop. */
    @JvmStatic
    fun listenTokenExpired(action: (MessageModel) -> Unit): Disposable = ExceptionTransform.registerExpiredCallback(action)
}
