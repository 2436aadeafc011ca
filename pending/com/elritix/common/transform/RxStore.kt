package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.g0_2
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.subjects.PublishSubject

object RxStore {
    /**
     * Publishing a key makes every flowable created with that key reload.
     */
    val invalidateSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * A placeholder emission; its value is never read.
     */
    val lock = Object()
    fun notifyInvalidated(key: String) {
        invalidateSubject.onNext(key)
    }

    /**
     * Emits the callable's result on subscribe and after each notifyInvalidated(key). Null results
     * are skipped, and LATEST backpressure keeps only the newest pending trigger.
     */
    fun <T : Any> createFlowable(key: String, callable: () -> T): i0_2<T> {
        return i0_2(
            g0_2(
                i0_2(
                    Flowable.create(
                        InvalidateTrackerSource(key),
                        BackpressureStrategy.LATEST
                    )
                        .c(rf.e_2.c),
                    InvalidateTrackerSource(callable),
                    1
                ),
                Function1Adapter(3) { item: BannerItem<T> ->
                    item.value != null
                },
                2
            ),
            Function1Adapter(4) { item: BannerItem<T> ->
                item.value!!
            },
            1
        )
    }
}
