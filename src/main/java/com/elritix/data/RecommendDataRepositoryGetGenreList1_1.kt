/*
 * Holds a page of search book models. When invoked, it maps the page's data in order through
 * ModelMapper.toSearchBook, and each call maps the data again.
 */
package com.elritix.data

import app.model.SearchBook
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

/**
 * Return SearchBook from SearchBookModel.
 */
internal class RecommendDataRepositoryGetGenreList1_1(
    private val pagination: PaginationModel<SearchBookModel>
) : Function0<List<SearchBook>> {
    override fun invoke() = pagination.data.map { ModelMapper.toSearchBook(it) }
}
