/*
 * Stateless mapper for the user's own book club list; it passes the network model to c_2.y and
 * returns the resulting BookClubList.
 */
package com.elritix.data

import app.model.BookClubList
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.BookClubListModel

internal object BookClubDataRepositoryGetMyBookClubList1 : (BookClubListModel) -> BookClubList {
    override fun invoke(
        it: BookClubListModel
    ): BookClubList {
        return c_2.y(it)
    }
}
