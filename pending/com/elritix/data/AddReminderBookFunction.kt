/*
 * After an add-reminder call returns its message, fetches the reminder book list again, caches it
 * through ReminderBookListSaver, maps it with ReminderBookListMapper, then emits the original
 * message unchanged through ConstantMessageFunction.
 */
package com.elritix.data

import com.google.common.base.l_2
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ReminderBookListModel
import reactive.Single
import reactive.SingleSource

internal class AddReminderBookFunction(private val bookRepository: AccountDataRepository) : Function1<MessageModel, SingleSource<MessageModel>> {
    override fun invoke(message: MessageModel): SingleSource<MessageModel> {
        // The cache write sits in doOnSuccess, so a failed fetch saves nothing.
        val reminderBooks = bookRepository.coreStore.remoteStore.api.reminderBooks()
            .doOnSuccess(ReminderBookListSaver(bookRepository))
        return (l_2.h(reminderBooks) as Single<ReminderBookListModel>)
            .map(ReminderBookListMapper)
            .map(ConstantMessageFunction(message))
    }
}
