/*
 * Converts the server's message reply to a delete-cloud-history request into a message result
 * through MessageMapper.toMessageResult.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import domain.MessageResult

    object DeleteCloudHistoryMapper : (MessageModel) -> MessageResult {
        override fun invoke(message: MessageModel): MessageResult {
            return com.google.android.play.core.assetpacks.MessageMapper.toMessageResult(message)
        }
    }
