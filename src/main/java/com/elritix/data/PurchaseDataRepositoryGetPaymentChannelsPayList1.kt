package com.elritix.data

import app.model.PaymentChannelsPayList
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.PaymentChannelsPayListModel
import kotlin.jvm.internal.Lambda

/**
 * The pay-list response is mapped by c_2.L.
 */
internal object PurchaseDataRepositoryGetPaymentChannelsPayList1 :
    Lambda<PaymentChannelsPayList>(1), Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(
        it : PaymentChannelsPayListModel,
    ) : PaymentChannelsPayList = c_2.L(it)
}
