/*
 * Converts a discount-product network model into the app DiscountProduct by copying each field one
 * to one, including both originPrice and originPirce as separate values.
 */
package com.elritix.data

import app.model.DiscountProduct
import app.model.DiscountRank
import app.model.Privilege
import com.elritix.data.network.model.DiscountProductModel
import kotlin.jvm.internal.Lambda

internal object PurchaseDataRepositoryGetDiscountProduct1 :
    Lambda<DiscountProduct>(1), Function1<DiscountProductModel, DiscountProduct> {
    override fun invoke(
        it : DiscountProductModel,
    ) : DiscountProduct = DiscountProduct(
        skuId = it.skuId,
        priceCurrencyCode = it.priceCurrencyCode,
        premiumText = it.premiumText,
        priceAmountMicros = it.priceAmountMicros,
        reductionPercentage = it.reductionPercentage,
        ruleUrl = it.ruleUrl,
        discountRank = ArrayList(it.discountRank.map {
            // Each rank entry becomes a DiscountRank in the same order, and the list is wrapped in
            // a new ArrayList, so an empty rank list yields an empty ArrayList.
            DiscountRank(
                reductionCoin = it.reductionCoin,
                reductionChapter = it.reductionChapter,
                date = it.date,
                userId = it.userId,
                nick = it.nick,
                avatar = it.avatar,
            )
        }),
        originPrice = it.originPrice,
        privilege = it.privilege.map {
            // Privileges map to a plain List, not an ArrayList, in source order.
            Privilege(
                url = it.url,
                text = it.text,
                desc = it.desc,
            )
        },
        originPirce = it.originPirce,
    )
}
