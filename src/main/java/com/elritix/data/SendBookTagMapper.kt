/*
 * Converts the server's reply to a tag submission into a MessageResult using the shared message
 * converter.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

object SendBookTagMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return NetworkModelMapper.toMessage(it)
    }
}
