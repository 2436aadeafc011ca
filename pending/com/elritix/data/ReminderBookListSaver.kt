/*
 * Side-effect callback that stores a fetched reminder book list in the cache store, under the
 * current user's id.
 */
package com.elritix.data

import com.elritix.data.network.model.ReminderBookListModel

internal class ReminderBookListSaver(private val bookRepository: AccountDataRepository) : Function1<ReminderBookListModel, Unit> {
    override fun invoke(model: ReminderBookListModel) {
        bookRepository.coreStore.cacheStore.saveReminderBookList(model, bookRepository.coreStore.userId())
    }
}
