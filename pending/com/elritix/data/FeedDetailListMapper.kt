/*
 * Maps each FeedDetailModel to a FeedDetailItem, keeping the order and size of the list.
 */
package com.elritix.data

import com.elritix.data.network.model.FeedDetailModel
import domain.FeedDetailItem
import domain.FeedDetailReplyItem
import mapper.mapUserFeed

internal object FeedDetailListMapper : (List<FeedDetailModel>) -> List<FeedDetailItem> {

    override fun invoke(models: List<FeedDetailModel>): List<FeedDetailItem> {
        return models.map { model ->
            FeedDetailItem(
                reply = model.a?.let {
                    FeedDetailReplyItem(
                        content = it.a,
                        createAt = it.b,
                        id = it.c,
                        userId = it.d,
                        userName = it.e
                    )
                },
                userFeed = model.b?.mapUserFeed()
            )
        }
    }

}
