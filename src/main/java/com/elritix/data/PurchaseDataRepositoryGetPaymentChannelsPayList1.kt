/*
 * A stateless singleton function from the pay-list network model to the app
 * PaymentChannelsPayList, so one shared instance serves every call.
 */
package com.elritix.data

import app.model.PaymentChannelsPayList
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentChannelsPayListModel
import kotlin.jvm.internal.Lambda

/**
 * The pay-list response is mapped by NetworkModelMapper.toPaymentChannelsPayList.
 */
internal object PurchaseDataRepositoryGetPaymentChannelsPayList1 :
    Lambda<PaymentChannelsPayList>(1), Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    /**
     * The parameter is non-null, so no null case is handled here.
     */
    override fun invoke(
        it : PaymentChannelsPayListModel,
    ) : PaymentChannelsPayList = NetworkModelMapper.toPaymentChannelsPayList(it)
}
