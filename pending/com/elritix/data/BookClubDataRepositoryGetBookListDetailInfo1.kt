/*
 * Stateless mapper that builds a BookListDetail from a network model; only the model's list is
 * used, converted by c_2.H.
 */
package com.elritix.data

import app.model.BookListDetail
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.BookListDetailModel

internal object BookClubDataRepositoryGetBookListDetailInfo1 : (BookListDetailModel) -> BookListDetail {
    override fun invoke(it: BookListDetailModel): BookListDetail {
        return BookListDetail(
            c_2.H(it.list)
        )
    }
}
