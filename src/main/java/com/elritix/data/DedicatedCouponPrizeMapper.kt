/*
 * Turns a generic message response into a MessageResult by delegating entirely to
 * NetworkModelMapper.toMessage.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel
import pc.MessageResult

internal object DedicatedCouponPrizeMapper : (MessageModel) -> MessageResult {
    override fun invoke(response: MessageModel) = NetworkModelMapper.toMessage(response)
}
