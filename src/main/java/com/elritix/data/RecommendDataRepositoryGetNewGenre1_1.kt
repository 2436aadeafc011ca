/*
 * Caches a section's new-genre list as JSON together with a save time, then emits the list and
 * completes.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.Emitter

/**
 * Caches the new genre list of a section together with its save time, then emits it.
 */
internal class RecommendDataRepositoryGetNewGenre1_1(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<NewGenreListModel>
) : Function1<NewGenreListModel, Unit> {
    override fun invoke(value: NewGenreListModel) {
        with(repository.coreStore) {
            cacheStore.run {
                val language = getLanguage()
                // Section 5, for example, is stored under <language>:newGenre:5. The time goes
                // under that key with the language in front and :time at the end.
                val key = "$language:newGenre:$sectionId"
                putString(
                    key,
                    NewGenreListModelJsonAdapter(cacheProvider.moshi()).toJson(value)
                )
                putLong(
                    System.currentTimeMillis(),
                    "$language:$key:time")
                // Both cache writes finish before the value is emitted.
                emitter.onNext(value)
                emitter.onComplete()
            }
        }
    }
}
