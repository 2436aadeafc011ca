/*
 * Error handler for the genre fetch. It fails the emitter only when the list given at construction
 * is empty; otherwise it just completes.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import io.reactivex.Emitter

/**
 * Completes when cached genres exist, otherwise forwards the error.
 */
internal class RecommendDataRepositoryGetGenre1_2(
    private val genre: List<GenreModel>,
    private val emitter: Emitter<List<GenreModel>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (genre.isEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
