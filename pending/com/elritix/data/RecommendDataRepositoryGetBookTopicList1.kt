/*
 * Converts a network book topic list into the app model, mapping the optional selection through
 * ModelMapper and each book through toTopicBook.
 */
package com.elritix.data

import app.model.BookTopicList
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.BookTopicListModel

/**
 * Return BookTopicList from BookTopicListModel.
 *
 */
internal object RecommendDataRepositoryGetBookTopicList1 : Function1<BookTopicListModel, BookTopicList> {
    override fun invoke(it: BookTopicListModel): BookTopicList {
        // A null bookSelection stays null, and the converted books are collected into a new
        // ArrayList in their original order.
        return BookTopicList(it.bookSelection?.let { ModelMapper.toBookTopic(it) }, ArrayList(it.bookList.map { it.toTopicBook() }))
    }
}
