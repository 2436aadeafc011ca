/*
 * Converts a network MessageModel into a domain MessageResult, leaving every detail of the
 * conversion to NetworkModelMapper.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import domain.MessageResult

private object BatchDeleteMessageListMapper : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult {
        return NetworkModelMapper.toMessage(model)
    }
}
