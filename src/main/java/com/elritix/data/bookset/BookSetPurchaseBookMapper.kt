/*
 * Wraps NetworkModelMapper.toMessage as a function object from MessageModel to Message, adding no
 * logic of its own.
 */
package com.elritix.data.bookset

import app.model.Message
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel

internal object BookSetPurchaseBookMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message {
        return NetworkModelMapper.toMessage(model)
    }

}
