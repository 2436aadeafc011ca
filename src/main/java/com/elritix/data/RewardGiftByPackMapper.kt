/*
 * Like PostFeedMapper and PostReaderErrorMapper, this delegates the whole MessageModel to
 * NetworkModelMapper.toMessage with no extra steps.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import domain.MessageResult

internal object RewardGiftByPackMapper : (MessageModel) -> MessageResult {

    override fun invoke(messageModel: MessageModel): MessageResult {
        return NetworkModelMapper.toMessage(messageModel)
    }
}
