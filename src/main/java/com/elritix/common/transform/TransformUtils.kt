/*
 * Every name here reaches RxStore: track, notifyCacheUpdated and postEvent all call
 * notifyInvalidated, and the stream builders all call createFlowable, so picking one same-acting
 * name over another changes nothing at run time.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The names the repositories use for the keyed reload streams of [RxStore]: a key is tracked,
 * and publishing it (a cache write or an event) makes every stream of that key load again.
 */
object TransformUtils {

    /**
     * Tracking publishes the key at once, exactly as the two methods below do.
     */
    fun track(key: String) = RxStore.notifyInvalidated(key)

    fun notifyCacheUpdated(key: String) = RxStore.notifyInvalidated(key)

    fun postEvent(key: String) = RxStore.notifyInvalidated(key)

    /**
     * Runs callable at subscription and again each time key is published.
     */
    fun <T : Any> rxCache(key: String, callable: () -> T?): Flowable<T> = RxStore.createFlowable(key, callable)

    /** [rxCache] under the name the search repository uses. */
    fun <T : Any> withCache(key: String, callable: () -> T?): Flowable<T> = rxCache(key, callable)

    /**
     * Runs [request] at subscription and again on every publication of [key].
     */
    fun <T : Any> single(key: String, request: () -> Single<T>): Flowable<T> =
        RxStore.createFlowable(key) { key }.flatMapSingle { request() }

    /**
     * Emits [condition] at subscription and on every publication of [key].
     */
    fun observeEventBalance(key: String, condition: () -> Boolean): Flowable<Boolean> =
        RxStore.createFlowable(key) { condition() }
}
