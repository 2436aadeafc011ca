package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.Emitter

/**
 * Completes when a cached genre list exists, otherwise forwards the error.
 */
internal class RecommendDataRepositoryGetNewGenre1_2(
    private val genre: NewGenreListModel?,
    private val emitter: Emitter<NewGenreListModel>
) : Function1<Throwable, Unit> {
    /**
     * A null genre means nothing was cached, so the error is forwarded.
     */
    override fun invoke(e: Throwable) {
        if (genre == null) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
