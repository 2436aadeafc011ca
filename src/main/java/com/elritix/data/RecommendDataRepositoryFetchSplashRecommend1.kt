/*
 * Serializes the splash response with its generated Moshi adapter and caches it per language and
 * user.
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

/**
 * Caches the fetched splash data for the current user.
 */
internal class RecommendDataRepositoryFetchSplashRecommend1(
    private val repository: RecommendDataRepository
) : Function1<SplashModel, Unit> {
    override fun invoke(response: SplashModel) {
        with(repository.coreStore) {
            val userId = userId()
            cacheStore.run {
                val languageId = getLanguage()
                val json = SplashModelJsonAdapter(cacheProvider.moshi()).toJson(response)
                // The key has the form <language>:splash:<userId>, so each user and language pair
                // keeps its own entry.
                putString("$languageId:splash:$userId", json)
            }
        }
    }
}
