/*
 * Converts a network DLMessageDataModel into a DlMessageList by copying its two lists field by
 * field. Each entry of its a list becomes a MessageType, and each entry of its b list becomes a
 * DlMessageItem. Order and size are kept in both lists.
 */
package com.elritix.data

import com.elritix.data.network.model.DLMessageDataModel
import domain.DlMessageItem
import domain.DlMessageList
import domain.MessageType
import mapper.mapBook

internal object DlMessageListMapper : (DLMessageDataModel) -> DlMessageList {
    override fun invoke(model: DLMessageDataModel): DlMessageList {
        return DlMessageList(
            model.a.map {
                MessageType(
                    id = it.a,
                    title = it.b,
                    subtitle = it.c,
                    count = it.d,
                    icon = it.e
                )
            },
            model.b.map {
                // The nested book is optional: a null k leaves book null, and any other value goes
                // through mapBook. Every other field is copied unchanged.
                DlMessageItem(
                    createdAt = it.a,
                    data = it.b,
                    id = it.c,
                    messageContent = it.d,
                    messageTitle = it.e,
                    messageType = it.f,
                    userId = it.g,
                    visible = it.h,
                    firstImg = it.i,
                    messageIcon = it.j,
                    book = it.k?.let { item -> item.mapBook() },
                    firstLink = it.l
                )
            }
        )
    }
}
