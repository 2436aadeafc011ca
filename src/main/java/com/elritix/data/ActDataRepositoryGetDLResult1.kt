package com.elritix.data

import app.model.Message
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel

/**
 * Maps a network message model to the app Message by delegating to NetworkModelMapper.toMessage.
 */
internal object ActDataRepositoryGetDLResult1 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return NetworkModelMapper.toMessage(it)
    }
}
