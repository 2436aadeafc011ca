/*
 * Pairs a recharge reply's code, desc and data with the purchase token held by the mapper, giving
 * a PaymentResultModel without a sku argument.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class CompleteGooglePlaySubscriptionNewMapper(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(model: RechargeSuccessModel) = model.run {
        PaymentResultModel(code, desc, data, purchaseToken)
    }
}
