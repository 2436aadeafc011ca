/*
 * Turns the server's message reply to an add-proofread request into a message result through
 * MessageMapper.toMessageResult.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import domain.MessageResult

    object AddProofreadMapper : (MessageModel) -> MessageResult {
        override fun invoke(message: MessageModel): MessageResult {
            return com.google.android.play.core.assetpacks.MessageMapper.toMessageResult(message)
        }
    }
