/*
 * Turns the server message returned after saving cloud history into a MessageResult through the
 * shared converter.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

object SaveCloudHistoryMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = NetworkModelMapper.toMessage(it)
}
