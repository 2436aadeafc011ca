/*
 * Converts each genre model to a Genre, passing the section id captured at construction to every
 * toGenre call.
 */
package com.elritix.data

import app.model.Genre
import com.elritix.data.network.model.GenreModel

/**
 * Classification information of Convert Genre from GenreModel.
 */
internal class RecommendDataRepositoryGetGenre2(private val sectionId: Int) : Function1<List<GenreModel>, List<Genre>> {
    override fun invoke(value: List<GenreModel>): List<Genre> {
        return value.map { it.toGenre(sectionId) }
    }
}
