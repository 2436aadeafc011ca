/*
 * Hands a page of search book models to ModelMapper.toPagination, together with a deferred
 * converter that turns the page's data into SearchBook items.
 */
package com.elritix.data

import app.model.Pagination
import app.model.SearchBook
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

/**
 * Return Pagination from PaginationModel.
 */
internal object RecommendDataRepositoryGetNewGenreList1 : Function1<PaginationModel<SearchBookModel>, Pagination> {
    override fun invoke(it: PaginationModel<SearchBookModel>) = ModelMapper.toPagination(it, RecommendDataRepositoryGetNewGenreList1_1(it))
}
