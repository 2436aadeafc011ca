package com.elritix.common.transform

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function

/**
 * Holds either the tracked key (used as the flowable source) or the value supplier (used to load
 * a fresh value on every emission).
 */
class InvalidateTrackerSource : FlowableOnSubscribe<Any>, Function<Any, Any> {
    /**
     * Holds either a String key or a supplier. Each instance must be used only through the
     * interface matching its constructor, or the casts below fail.
     */
    val payload: Any

    constructor(key: String) {
        payload = key
    }

    constructor(function: () -> Any?) {
        payload = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // Ignores t. The supplier runs afresh per emission, and a null result is still wrapped.
        val function = payload as () -> Any?
        return BannerItem(function.invoke())
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val key = payload as String
        if (!emitter.isCancelled) {
            // Re-emit whenever this key is invalidated.
            val invalidateDis = RxStore.invalidateSubject
                .filter(Function1Adapter(6) { invalidatedKey: String -> invalidatedKey == key })
                .subscribe(Function1Adapter(5) { _: String ->
                    emitter.onNext(RxStore.lock)
                })
            // Cancelling the flowable also disposes the invalidation subscription.
            emitter.setDisposable(Disposables.fromAction { invalidateDis.dispose() })
        }
        if (!emitter.isCancelled) {
            // Initial trigger, so subscribers load a value before any invalidation.
            emitter.onNext(RxStore.lock)
        }
    }
}
