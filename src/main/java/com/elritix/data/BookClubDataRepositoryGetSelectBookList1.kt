package com.elritix.data

import app.model.SelectBookList
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.SelectBookListModel

/**
 * Converts each selectable entry with c_2.n, keeping order.
 */
internal object BookClubDataRepositoryGetSelectBookList1 : (SelectBookListModel) -> SelectBookList {
    override fun invoke(it: SelectBookListModel): SelectBookList {
        return SelectBookList(ArrayList(it.list.map { model -> c_2.n(model) }))
    }
}
