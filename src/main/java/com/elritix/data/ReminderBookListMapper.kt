/*
 * Converts the network reminder list into the domain ReminderBookList. The mapped entries are
 * wrapped in a new ArrayList, so the result does not share the input's list.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.ReminderBookListModel
import model.ReminderBook
import model.ReminderBookList

internal object ReminderBookListMapper : Function1<ReminderBookListModel, ReminderBookList> {
    override fun invoke(it: ReminderBookListModel): ReminderBookList {
        return ReminderBookList(ArrayList(it.list.map {
            // Fields are passed to ReminderBook by position. A null cover stays null, and a cover
            // that is present goes through NetworkModelMapper.toImage.
            ReminderBook(
                it.bookId,
                it.bookName,
                it.sectionId,
                it.bookStatus,
                it.bookChapters,
                it.lastChapterId,
                it.lastChapterTitle,
                it.bookCover?.let { cover -> NetworkModelMapper.toImage(cover) },
                it.bookScore
            )
        }))
    }
}
