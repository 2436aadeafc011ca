/*
 * Turns the MessageModel returned for a posted book score into a MessageResult through
 * NetworkModelMapper.toMessage.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

object PostBookScoreMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = NetworkModelMapper.toMessage(it)
}
