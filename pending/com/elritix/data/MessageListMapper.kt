/*
 * Turns each network message into a domain Message with id, type, title, content and time, keeping
 * list order; an empty list yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageListModel
import domain.Message

internal object MessageListMapper : (List<MessageListModel>) -> List<Message> {

    override fun invoke(list: List<MessageListModel>): List<Message> =
        list.map {
            Message(
                it.id,
                it.type,
                it.title,
                it.content,
                it.time
            )
        }
}
