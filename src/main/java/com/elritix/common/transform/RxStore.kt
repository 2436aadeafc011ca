/*
 * Builds Flowables that reload a value each time a string key is invalidated. Each subscription
 * emits once when it starts and again on every notifyInvalidated call with the same key. The
 * supplier then runs on the io scheduler, and null results are dropped instead of being emitted.
 * Under backpressure, only the latest pending trigger is kept.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    val invalidateSubject: PublishSubject<String> = PublishSubject.create()
    val lock = Object()
    fun notifyInvalidated(key: String) {
        invalidateSubject.onNext(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createFlowable(key: String, callable: () -> T?): Flowable<T> {
        val items = Flowable.create(
            InvalidateTrackerSource(key),
            BackpressureStrategy.LATEST
        )
            .observeOn(Schedulers.io())
            .map(InvalidateTrackerSource(callable)) as Flowable<BannerItem<T>>
        return items
            .filter(
                Function1Adapter(3) { item: BannerItem<T> ->
                    item.value != null
                }
            )
            .map(
                Function1Adapter(4) { item: BannerItem<T> ->
                    item.value!!
                }
            )
    }
}
