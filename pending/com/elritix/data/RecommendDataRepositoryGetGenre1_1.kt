/*
 * Writes a section's genre list to the cache as JSON together with a save timestamp, then pushes
 * the list to the emitter and completes it.
 */
package com.elritix.data

import com.facebook.appevents.JsonUtil
import com.elritix.data.network.model.GenreModel
import reactive.Emitter

/**
 * Caches the genre list of a section together with its save time, then emits it.
 */
internal class RecommendDataRepositoryGetGenre1_1(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<List<GenreModel>>
) : Function1<List<GenreModel>, Unit> {
    override fun invoke(value: List<GenreModel>) {
        with(repository.coreStore) {
            cacheStore.run {
                val language = getLanguage()
                val key = "$language:genre:$sectionId"
                // The list is stored under <language>:genre:<sectionId>, so section 3 gives
                // <language>:genre:3.
                putString(
                    key,
                    JsonUtil.listToJson(cacheProvider.moshi(), GenreModel::class.java, value))
                // putLong takes the value first. The timestamp key is the data key with the
                // language in front and :time at the end.
                putLong(
                    System.currentTimeMillis(),
                    "$language:$key:time")
                // Emitting comes after both writes, so a subscriber only receives the list once
                // the cache already holds it.
                emitter.onNext(value)
                emitter.onComplete()
            }
        }
    }
}
