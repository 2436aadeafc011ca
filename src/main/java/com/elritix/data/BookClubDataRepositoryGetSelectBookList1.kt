/*
 * Stateless mapper whose result is a SelectBookList holding a new ArrayList of converted entries.
 */
package com.elritix.data

import app.model.SelectBookList
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.SelectBookListModel

/**
 * Converts each selectable entry with NetworkModelMapper.toSelectBook, keeping order.
 */
internal object BookClubDataRepositoryGetSelectBookList1 : (SelectBookListModel) -> SelectBookList {
    override fun invoke(it: SelectBookListModel): SelectBookList {
        // An empty incoming list yields an empty SelectBookList; map keeps each entry's position.
        return SelectBookList(ArrayList(it.list.map { model -> NetworkModelMapper.toSelectBook(model) }))
    }
}
