/*
 * Maps GiftPackItemModel entries to GiftPackItem values one for one, in the same order. An empty
 * input yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.GiftPackItemModel
import domain.GiftPackItem

internal object GiftPackListMapper : (List<GiftPackItemModel>) -> List<GiftPackItem> {

    override fun invoke(model: List<GiftPackItemModel>): List<GiftPackItem> {
        return model.map { item ->
            GiftPackItem(
                discount = item.a,
                coin = item.b,
                credit = item.c,
                id = item.d,
                giftNum = item.e
            )
        }
    }
}
