/*
 * Caches a Recommend2Model per language, page, current section and user together with a timestamp,
 * then emits it and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import io.reactivex.Emitter

/**
 * Put the Book store data into the cache.
 */
internal class RecommendDataRepositoryGetRecommendWithCache2_1_1(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: Emitter<Recommend2Model>
) : Function1<Recommend2Model, Unit> {
    override fun invoke(recommend: Recommend2Model) {
        with(repository.coreStore) {
            val time = System.currentTimeMillis()
            val userId = userId().toString()
            cacheStore.run {
                val languageId = getLanguage()
                val json = Recommend2ModelJsonAdapter(cacheProvider.moshi()).toJson(recommend)
                // The section comes from the cache store rather than from a parameter. It is read
                // here for the time key and read again for the data key.
                val section = getSection()
                putLong(time, "$languageId:$appPage:recommend2_time:${section}_$userId")
                putString("$languageId:$appPage:recommend2:${getSection()}_$userId", json)
                // Emission follows both cache writes.
                emitter.onNext(recommend)
                emitter.onComplete()
            }
        }
    }
}
