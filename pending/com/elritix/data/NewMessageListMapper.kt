/*
 * Builds a MessageGroup by mapping the response's type list and its new-message list separately,
 * each kept in order.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageDataModel
import domain.MessageGroup
import domain.MessageType
import domain.NewMessage

internal object NewMessageListMapper : (MessageDataModel) -> MessageGroup {

    override fun invoke(t: MessageDataModel): MessageGroup {
        val messageTypeList = t.types.map {
            MessageType(it.id, it.name, it.iconUrl,it.unreadCount, it.lastTime)
        }
        val newMessageList = t.newMessages.map {
            // All ten fields are passed by position, so their order must match the NewMessage
            // constructor.
            NewMessage(it.id, it.type, it.title, it.content,it.imageUrl,it.linkUrl,it.isRead,it.createTime,it.sender, it.extra)
        }
        return MessageGroup(messageTypeList,newMessageList)
    }
}
