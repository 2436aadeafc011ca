/*
 * Predicate that matches a reminder entry whose bookId equals the given id.
 * RemoveReminderBookFunction passes it to removeAll.
 */
package com.elritix.data

import com.elritix.data.network.model.ReminderBookModel

internal class ReminderBookIdFilter(private val bookId: Int) : Function1<ReminderBookModel, Boolean> {
    override fun invoke(model: ReminderBookModel): Boolean {
        return model.bookId == bookId
    }
}
