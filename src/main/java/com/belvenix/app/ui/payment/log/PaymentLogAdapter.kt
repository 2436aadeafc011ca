/*
 * Binds one purchase record to a row: the product name, the time, the channel name, the coin and
 * voucher amounts, and the fee with its currency code.
 */
package com.belvenix.app.ui.payment.log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import pc.PaymentLogItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A purchase row: what was bought (product, coins and vouchers), when (orderModify, seconds), through which channel and for how much. */
class PaymentLogAdapter : BaseQuickAdapter<PaymentLogItem, BaseViewHolder>(R.layout.item_payment_log, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: PaymentLogItem) {
        // The coin text always appears. The voucher text is added after " + " only when
        // orderPremium is above 0. For example, orderPremium 0 gives the coin string alone.
        val coins = mContext.resources.getQuantityString(R.plurals.my_unlocked_record_coin_unit, item.orderCoin, item.orderCoin) +
            if (item.orderPremium > 0) " + " + mContext.resources.getQuantityString(
                R.plurals.my_unlocked_record_vouchers_unit, item.orderPremium, item.orderPremium) else ""
        // orderModify is in seconds and is multiplied by 1000L into milliseconds. The Long literal
        // keeps the product from overflowing an Int: 1,700,000,000 × 1000 is above the Int range.
        helper.setText(R.id.item_payment_title, item.productName)
            .setText(R.id.item_payment_time, SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
                .format(Date(item.orderModify * 1000L)))
            .setText(R.id.item_payment_remark, item.channelName)
            .setText(R.id.item_payment_coin, coins)
            .setText(R.id.item_payment_cny, "${item.orderFee} ${item.currencyCode}")
    }
}
