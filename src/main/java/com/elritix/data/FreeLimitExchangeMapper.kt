/*
 * Turns the MessageModel from a free-limit exchange into a MessageResult by calling
 * NetworkModelMapper.toMessage.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

object FreeLimitExchangeMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = NetworkModelMapper.toMessage(it)
}
