/*
 * Converts the message from an add-reminder call into the app's Message by delegating to
 * NetworkModelMapper.toMessage.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object AddReminderBookMessageMapper : Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {
        return NetworkModelMapper.toMessage(it)
    }
}
