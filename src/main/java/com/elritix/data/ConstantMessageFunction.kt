package com.elritix.data

import com.elritix.common.network.model.MessageModel
import model.ReminderBookList

// Ignores the refreshed list and passes the original message through.
internal class ConstantMessageFunction(private val message: MessageModel) : Function1<ReminderBookList, MessageModel> {
    override fun invoke(it: ReminderBookList): MessageModel {
        return message
    }
}
