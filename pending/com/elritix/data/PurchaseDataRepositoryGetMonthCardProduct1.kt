/*
 * Converts a month-card network model into the app MonthCardProduct, rebuilding its two lists
 * element by element with fields copied by the same names. Nothing is computed or filtered, so
 * values such as price, days, expiryTime and currentTime reach the app model exactly as the server
 * sent them.
 */
package com.elritix.data

import app.model.CardList
import app.model.MonthCardProduct
import app.model.MonthlyCardList
import com.elritix.data.network.model.MonthCardProductModel
import kotlin.jvm.internal.Lambda

internal object PurchaseDataRepositoryGetMonthCardProduct1 :
    Lambda<MonthCardProduct>(1), Function1<MonthCardProductModel, MonthCardProduct> {
    /**
     * Holds no state, so the single object instance serves every call.
     */
    override fun invoke(
        it : MonthCardProductModel,
    ) : MonthCardProduct = MonthCardProduct(
        monthlyCardList = it.monthlyCardList.map {
            // Each monthly card keeps its position, so the list size matches the source; three
            // source cards give three MonthlyCardList items.
            MonthlyCardList(
                productId = it.productId,
                mark = it.mark,
                currency = it.currency,
                orderType = it.orderType,
                cardType = it.cardType,
                price = it.price,
                orderFee = it.orderFee,
                coin = it.coin,
                premium = it.premium,
                receivePremium = it.receivePremium,
                days = it.days,
                title = it.title,
                titleBackgroundColor = it.titleBackgroundColor,
                titleFontColor = it.titleFontColor,
                envelopeColor = it.envelopeColor,
                expired = it.expired,
                status = it.status,
                activityText = it.activityText,
                dailyReceivePaypal = it.dailyReceivePaypal,
                isActivity = it.isActivity,
                expiryTime = it.expiryTime,
                currentTime = it.currentTime,
                dailyReceive = it.dailyReceive,
                buyUrl = it.buyUrl,
                badgeText = it.badgeText,
                badgeColor = it.badgeColor,
            )
        },
        cardList = ArrayList(it.cardList.map {
            // Owned cards go into a fresh ArrayList, while monthlyCardList above stays the List
            // that map returns.
            CardList(
                dailyReceive = it.dailyReceive,
                productId = it.productId,
                expired = it.expired,
                cardType = it.cardType,
                title = it.title,
                desc = it.desc,
                status = it.status,
                remainDays = it.remainDays,
            )
        }),
    )
}
