/*
 * Function object that turns a MessageModel into a MessageResult by delegating to toMessage.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import pc.MessageResult

internal object SaveUserPrefersMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessage()
    }
}
