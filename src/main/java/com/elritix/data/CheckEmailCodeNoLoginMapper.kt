/*
 * Turns a MessageModel into a domain MessageResult by calling its toResult conversion.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import domain.MessageResult

private object CheckEmailCodeNoLoginMapper : (MessageModel) -> MessageResult {
    override fun invoke(result: MessageModel) = result.toResult()
}
