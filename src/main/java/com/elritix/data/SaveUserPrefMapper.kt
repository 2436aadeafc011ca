/*
 * Implements the MessageModel-to-Message function type, so it can be passed to any code that
 * expects such a mapper for a response message.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.Message

/**
 * Converts the response message through NetworkModelMapper.toMessage.
 */
object SaveUserPrefMapper : (MessageModel) -> Message {

    override fun invoke(it: MessageModel): Message {
        return NetworkModelMapper.toMessage(it)
    }
}
