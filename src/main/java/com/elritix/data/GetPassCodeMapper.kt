/*
 * Turns a MessageModel into a domain MessageResult by calling toResult on it.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import domain.MessageResult

private object GetPassCodeMapper : (MessageModel) -> MessageResult {
    override fun invoke(result: MessageModel): MessageResult {
        return result.toResult()
    }
}
