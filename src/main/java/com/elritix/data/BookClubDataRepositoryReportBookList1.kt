package com.elritix.data

import app.model.Message
import com.google.android.play.core.appupdate.c_2
import com.elritix.common.network.model.MessageModel

/**
 * Maps the report response message through c_2.I.
 */
internal object BookClubDataRepositoryReportBookList1 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return c_2.I(it)
    }
}
