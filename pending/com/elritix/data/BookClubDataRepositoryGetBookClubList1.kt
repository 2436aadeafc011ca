/*
 * Stateless mapper that turns a book club list network model into a BookClubList by passing it to
 * c_2.y and returning the result.
 */
package com.elritix.data

import app.model.BookClubList
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.BookClubListModel

internal object BookClubDataRepositoryGetBookClubList1 : (BookClubListModel) -> BookClubList {
    override fun invoke(
        it: BookClubListModel
    ): BookClubList {
        return c_2.y(it)
    }
}
