package com.elritix.data

import com.elritix.common.network.model.MessageModel
import com.google.android.play.core.appupdate.c_2
import app.model.Message

/**
 * Converts the response message through c_2.I.
 */
object SaveUserPrefMapper : (MessageModel) -> Message {

    override fun invoke(it: MessageModel): Message {
        return c_2.I(it)
    }
}
