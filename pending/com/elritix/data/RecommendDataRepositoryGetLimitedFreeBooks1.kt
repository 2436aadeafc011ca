/*
 * Turns a page of limited-free book models into the app's Pagination, copying each book field by
 * name and keeping the paging values.
 */
package com.elritix.data

import app.model.LimitedFreeBook
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LimitedFreeBookModel

/**
 * Return LimitedFreeBook from PaginationModel.
 */
internal object RecommendDataRepositoryGetLimitedFreeBooks1 : Function1<PaginationModel<LimitedFreeBookModel>, Pagination<LimitedFreeBook>> {
    override fun invoke(it: PaginationModel<LimitedFreeBookModel>): Pagination<LimitedFreeBook> {
        // The paging values total, next, nextToken and allTotal are passed positionally in that
        // order, with null as the last argument.
        return Pagination(
                it.data.map {
                    // Each book is rebuilt field by field. A null cover becomes an empty string;
                    // otherwise its vert value is used.
                    LimitedFreeBook(
                            bookId = it.bookId,
                            limitTime = it.limitTime,
                            bookName = it.bookName,
                            bookCover = it.bookCover?.vert.orEmpty(),
                            subclassName = it.subclassName,
                            sectionId = it.sectionId,
                            bookWords = it.bookWords,
                            bookStatus = it.bookStatus,
                            bookIntro = it.bookIntro,
                            limitEndTime = it.limitEndTime,
                            bookScore = it.bookScore)
                },
                it.total,
                it.next,
                it.nextToken,
                it.allTotal,
                null)
    }
}
