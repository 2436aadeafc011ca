package com.elritix.data

import com.elritix.data.network.model.UpdateBookListModel
import com.google.android.play.core.appupdate.c_2
import app.model.UpdateBookList

/**
 * Keeps the title and converts every book with c_2.x, preserving order.
 */
object GetChannelMoreRecommendMapper : (UpdateBookListModel) -> UpdateBookList {

    override fun invoke(it: UpdateBookListModel) = UpdateBookList(
        it.title, ArrayList(it.list.map { model -> c_2.x(model) }))
}
