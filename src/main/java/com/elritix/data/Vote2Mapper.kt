/*
 * Converts a vote reply message into a MessageResult with the shared message converter.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

object Vote2Mapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = NetworkModelMapper.toMessage(it)
}
