package com.elritix.data

import com.elritix.data.network.model.UpdateBookListModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.UpdateBookList

/**
 * Keeps the title and converts every book with NetworkModelMapper.toBook, preserving order.
 */
object GetChannelMoreRecommendMapper : (UpdateBookListModel) -> UpdateBookList {

    override fun invoke(it: UpdateBookListModel) = UpdateBookList(
        it.title, ArrayList(it.list.map { model -> NetworkModelMapper.toBook(model) }))
}
