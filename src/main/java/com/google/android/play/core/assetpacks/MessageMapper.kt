/*
 * Gives the repositories' mappers the message conversion under the name they call, by passing it
 * on to NetworkModelMapper.
 */
package com.google.android.play.core.assetpacks

import app.model.Message
import com.elritix.common.network.model.MessageModel
import com.google.android.play.core.appupdate.NetworkModelMapper

/** The result message of a request, as the repositories' mappers call it (repositories part). */
object MessageMapper {
    /**
     * Uses the same conversion as NetworkModelMapper.toMessage.
     */
    @JvmStatic
    fun toMessageResult(model: MessageModel): Message = NetworkModelMapper.toMessage(model)
}
