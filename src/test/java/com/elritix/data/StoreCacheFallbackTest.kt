/*
 * Runs GetExclusiveRecommendError directly with a failed request's error. A non-empty cached list
 * must be emitted as the only value, followed by completion. An empty or null cache must let the
 * original error through with no value.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.junit.Test
import java.io.IOException

/** When the store's network request fails, sections read from the cache are shown instead of the error. */
class StoreCacheFallbackTest {

    /**
     * Wraps the handler in a Flowable so its emitter is recorded by a TestSubscriber, and each
     * case is checked on the returned subscriber.
     */
    private fun failWith(cached: List<StoreRecommendModel>?, error: Throwable) =
        Flowable.create<List<StoreRecommendModel>>({ emitter ->
            GetExclusiveRecommendError(cached, emitter).invoke(error)
        }, BackpressureStrategy.BUFFER).test()

    @Test
    fun cachedSectionsHideANetworkError() {
        val cached = listOf(StoreRecommendModel(name = "Hot"))
        failWith(cached, IOException("offline")).assertValue(cached).assertComplete()
    }

    @Test
    fun withNothingCachedTheErrorReachesTheScreen() {
        val error = IOException("offline")
        failWith(emptyList(), error).assertNoValues().assertError(error)
        // Both an empty list and null count as nothing cached.
        failWith(null, error).assertNoValues().assertError(error)
    }
}
