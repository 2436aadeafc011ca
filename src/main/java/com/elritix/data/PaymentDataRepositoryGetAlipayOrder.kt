package com.elritix.data

import com.elritix.data.network.model.AliPayModel

/**
 * Extracts only the order string from an AliPayModel, discarding other fields.
 */
internal object PaymentDataRepositoryGetAlipayOrder : Function1<AliPayModel, String> {
    override fun invoke(p1: AliPayModel): String {
        return p1.order
    }
}
