/*
 * Singleton function object with no state, so one instance serves every delete response; the
 * conversion itself lives in NetworkModelMapper.
 */
package com.elritix.data

import app.model.Message
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.common.network.model.MessageModel

/**
 * Maps the delete response message through NetworkModelMapper.toMessage.
 */
internal object BookClubDataRepositoryDeleteBookList1 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return NetworkModelMapper.toMessage(it)
    }
}
