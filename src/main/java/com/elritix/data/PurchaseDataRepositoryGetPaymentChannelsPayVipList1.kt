package com.elritix.data

import app.model.PaymentChannelsPayList
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentChannelsPayListModel
import kotlin.jvm.internal.Lambda

/**
 * The VIP pay list uses the same NetworkModelMapper.toPaymentChannelsPayList mapping as the regular pay list.
 */
internal object PurchaseDataRepositoryGetPaymentChannelsPayVipList1 :
    Lambda<PaymentChannelsPayList>(1), Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(
        it : PaymentChannelsPayListModel,
    ) : PaymentChannelsPayList = NetworkModelMapper.toPaymentChannelsPayList(it)
}
