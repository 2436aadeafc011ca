package com.elritix.data

import app.model.Message
import com.google.android.play.core.appupdate.c_2
import com.elritix.common.network.model.MessageModel

/**
 * Maps a network message model to the app Message by delegating to c_2.I.
 */
internal object ActDataRepositoryGetDLResult1 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return c_2.I(it)
    }
}
