/*
 * Renders each payment record as one row: title, coins gained, price with a currency prefix,
 * purchase time and an optional bonus remark. The base adapter starts with an empty list and calls
 * convert for each item.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.remote.model.entity.PaymentLog;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.Locale;

import app.base.common.time.util.DateUtils;

public class PaymentOrderAdapter extends BaseQuickAdapter<PaymentLog, BaseViewHolder> {
    public PaymentOrderAdapter() {
        super(R.layout.item_payment_log, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, PaymentLog item) {
        PaymentLog paymentLog = item;
        float money = item.price;
        String currencyCode = item.currency;
        String currency_symbol = "";
        String bonus = String.valueOf(item.bonus);
        // The remark appears only when bonus parses to a non-zero number; a bonus of 0 gives an
        // empty remark.
        boolean bonusVisibility = !TextUtils.isEmpty(bonus) && Integer.parseInt(bonus) != 0;

        // Only USD and CNY get a symbol prefix, and any other code is written before the amount:
        // price 4.99 with "USD" gives "US$4.99", and with "EUR" gives "EUR 4.99".
        if (currencyCode.equals("USD")) {
            currency_symbol = String.format(Locale.getDefault(), "US$%s", money);
        } else if (currencyCode.equals("CNY")) {
            currency_symbol = String.format(Locale.getDefault(), "CN¥%s", money);
        } else {
            currency_symbol = String.format(Locale.getDefault(), "%s %s", currencyCode, money);
        }

        helper.setText(R.id.item_payment_title, paymentLog.title)
                .setText(R.id.item_payment_coin, "+" + item.coin)
                .setText(R.id.item_payment_cny, currency_symbol)
                .setText(R.id.item_payment_time, DateUtils.formatTime(item.createTime * 1000L))
                .setText(R.id.item_payment_remark, bonusVisibility ? String.format(helper.itemView.getContext().getString(R.string.payment_remark), bonus) : "")
                .setGone(R.id.item_payment_coin, item.coin != 0)
                .setGone(R.id.item_payment_coin_unit, item.coin != 0);
    }
}
