/*
 * Converts a retain-payment network model into the app RetainPayment, copying content, isShow and
 * title directly and rebuilding the optional charge info field by field.
 */
package com.elritix.data

import app.model.RetainChargeInfo
import app.model.RetainPayment
import com.elritix.data.network.model.RetainPaymentModel
import kotlin.jvm.internal.Lambda

internal object PurchaseDataRepositoryGetPaymentRetain1 :
    Lambda<RetainPayment>(1), Function1<RetainPaymentModel, RetainPayment> {
    override fun invoke(
        it : RetainPaymentModel,
    ) : RetainPayment = RetainPayment(
        retainChargeInfo = it.retainChargeInfoModel.let {
            // A null retainChargeInfoModel yields a null retainChargeInfo, so users of the app
            // model must handle a missing offer; the outer let only passes the value through.
            it?.let {
                // Origin and current coin and premium fields are copied side by side, not
                // compared.
                RetainChargeInfo(
                    badgeColor = it.badgeColor,
                    badgeText = it.badgeText,
                    coinNum = it.coinNum,
                    coinPresented = it.coinPresented,
                    coinText = it.coinText,
                    discount = it.discount,
                    premiumPresented = it.premiumPresented,
                    premiumText = it.premiumText,
                    productId = it.productId,
                    productImage = it.productImage,
                    retainId = it.retainId,
                    originCoinPresented = it.originCoinPresented,
                    originCoinText = it.originCoinText,
                    originPremiumPresented = it.originPremiumPresented,
                    originPremiumText = it.originPremiumText,
                )
            }
        },
        content = it.content,
        isShow = it.isShow,
        title = it.title,
    )
}
