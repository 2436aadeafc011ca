package com.elritix.data

import app.model.Message
import com.google.android.play.core.appupdate.c_2
import com.elritix.common.network.model.MessageModel

/**
 * Maps the delete response message through c_2.I.
 */
internal object BookClubDataRepositoryDeleteBookList1 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return c_2.I(it)
    }
}
