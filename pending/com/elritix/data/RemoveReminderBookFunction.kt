/*
 * Runs after a remove call returns and ignores the incoming message. It reads the user's cached
 * reminder list as JSON, parses it with the generated Moshi adapter, drops every entry whose book
 * id is in bookIds, and saves the shortened list back.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.common.network.model.MessageModel
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReminderBookListModelJsonAdapter

// Drops the removed books from the cached reminder list.
internal class RemoveReminderBookFunction(private val bookRepository: AccountDataRepository, private val bookIds: IntArray) : Function1<MessageModel, Unit> {
    override fun invoke(model: MessageModel) {
        val coreStore = bookRepository.coreStore
        val cacheStore = coreStore.cacheStore
        val cacheString = cacheStore.getString("reminder_book_list_${coreStore.userId()}", "")
        val adapter: JsonAdapter<ReminderBookListModel> = ReminderBookListModelJsonAdapter((cacheStore.target as CacheProvider).moshi())
        // An empty cache string, or JSON that parses to null, both start from an empty list, so
        // the save below still runs.
        val reminderBookListModel = if (cacheString.isEmpty()) {
            ReminderBookListModel(emptyList())
        } else {
            adapter.fromJson(cacheString) ?: ReminderBookListModel(emptyList())
        }
        val list = reminderBookListModel.list.toMutableList()
        // Each id removes all entries that match it, so duplicate entries go too. An id not in the
        // list changes nothing.
        bookIds.forEach { bookId ->
            list.removeAll(ReminderBookIdFilter(bookId))
        }
        cacheStore.saveReminderBookList(reminderBookListModel.copy(list = list), coreStore.userId())
    }
}
