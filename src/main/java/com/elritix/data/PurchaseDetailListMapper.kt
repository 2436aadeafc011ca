/*
 * Maps each purchase record to a PurchaseDetail, keeping the list's order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseDetailModel
import model.PurchaseDetail

internal object PurchaseDetailListMapper : Function1<List<PurchaseDetailModel>, List<PurchaseDetail>> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> {
        return list.map {
            // Arguments are positional, so fee, coin, premium, modify, product name, channel name
            // and currency code must stay in PurchaseDetail's constructor order.
            PurchaseDetail(
                it.orderFee,
                it.orderCoin,
                it.orderPremium,
                it.orderModify,
                it.productName,
                it.channelName,
                it.currencyCode
            )
        }
    }
}
