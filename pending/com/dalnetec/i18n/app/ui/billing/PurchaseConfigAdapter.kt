/*
 * Binds one PurchaseProduct to an item_purchase_detail row, showing its name, a currency-prefixed
 * price, optional premium text and at most one badge. The badge is either a coloured text label or
 * an icon.
 */
package com.dalnetec.i18n.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.mangacat.app.R

import shared.comic.app.data.model.PurchaseProduct

class PurchaseConfigAdapter : BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(
        R.layout.item_purchase_detail,
        arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        // Price is stored in hundredths, so a price of 499 in USD shows as US$4.99. Currencies
        // other than USD and CNY get a plain $ prefix.
        helper.setText(R.id.item_product_name, item.name)
                .setText(
                        R.id.item_product_price,
                        when (item.currency) {
                            "USD" -> "US$"
                            "CNY" -> "CN¥"
                            else -> "$"
                        } +
                                item.price / 100f
                )
                .setGone(R.id.item_product_premium, item.premium.isNullOrBlank().not())
                .setText(R.id.item_product_premium, "+${item.premium}")
        ("item.type.name${item.type.name}--${item.type}")
        // Rows are recycled, so both badge views are hidden first; only the branch that applies
        // makes one visible again.
        helper.setGone(R.id.item_product_badge, false)
        helper.setGone(R.id.bg_pay_item_right, false)
        val bgView = helper.getView<TextView>(R.id.bg_pay_item_right);
        // The row layout must give this view a GradientDrawable background, or the cast throws.
        val bg: GradientDrawable = bgView.background as GradientDrawable
        if (item.badgeText.isNotBlank()) {
            // badgeColor is used only when it starts with #; otherwise the fixed fallback colour
            // is applied.
            bg.setColor(Color.parseColor(if (item.badgeColor.startsWith("#")) item.badgeColor else "#FFDC00"))
            helper.setText(R.id.bg_pay_item_right, item.badgeText)
            helper.setGone(R.id.bg_pay_item_right, true)
        } else {
            helper.setText(R.id.bg_pay_item_right, "")
            // RECOMMEND is checked before isFirst, so a recommended first-purchase item shows the
            // promo icon. With neither case, convert returns and both badges stay hidden.
            val resId = when {
                item.type.name == "RECOMMEND" -> {
                    item.type.name
                    R.drawable.ic_badge_promo
                }
                item.isFirst -> {
                    R.drawable.ic_badge_first
                }
                else -> {
                    return
                }
            }
            helper.setImageResource(R.id.item_product_badge, resId)
            helper.setGone(R.id.item_product_badge, true)
        }
    }

}
