/*
 * Caches a recommend response per language, page, section and user together with a timestamp, then
 * emits the response and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.Emitter

/**
 * Put the Book store data into the cache.
 */
internal class RecommendDataRepositoryGetRecommendWithCache1_1(
    private val repository: RecommendDataRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: Emitter<RecommendModel>
) : Function1<RecommendModel, Unit> {
    override fun invoke(recommend: RecommendModel) {
        with(repository.coreStore) {
            val time = System.currentTimeMillis()
            val userId = userId().toString()
            cacheStore.run {
                val languageId = getLanguage()
                val json = RecommendModelJsonAdapter(cacheProvider.moshi()).toJson(recommend)
                // Both keys are built from the same parts. With appPage store, sect 2 and user 7
                // they are <language>:store:recommend_time:2_7 and <language>:store:recommend:2_7.
                putLong(time, "$languageId:$appPage:recommend_time:${sect}_$userId")
                putString("$languageId:$appPage:recommend:${sect}_$userId", json)
                // Emission waits until both entries are written.
                emitter.onNext(recommend)
                emitter.onComplete()
            }
        }
    }
}
