/*
 * Shows one product row in the main payment list. The caller assigns product and listener, and
 * then calls bindProduct(), which fills in the name, voucher caption, price, badge and prize row.
 * A click hands the whole PayProduct to listener.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belvenix.app.ui.payment.PayProduct
import app.binding.GpSkuBinding
import dmw.mangacat.app.R
import group.deny.app.util.formatPrice

class PaymentSkuItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {
    private val binding by lazy { GpSkuBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var product: PayProduct
    var listener: ((PayProduct) -> Unit)? = null
    var limitFinishListener: (() -> Unit)? = null

    fun bindProduct() {
        val product = product.product
        val details = this.product.sku

        // priceValue / 100 is formatted with the currency code, for example 250 becomes 2.5f; a
        // non-null sku price replaces this.
        var localPrice =
            formatPrice(product.priceValue.toFloat() / 100, product.currencyCode)
        binding.skuTitle.text = product.name.trim()
        binding.skuCaption.isVisible = product.premium.isNotBlank()
        binding.skuCaption.text =
            context.getString(R.string.purchase_sku_caption, product.premium)
        details?.price?.let { localPrice = it }
        binding.skuPrice.text = localPrice
        val badgeText = product.badgeText
        // mutate() lets this badge be recolored without changing other views that share the same
        // drawable. The cast throws if the background is not a GradientDrawable.
        val bg = binding.skuBadge.background.mutate() as GradientDrawable
        // A badge with text uses badgeColor, or a fixed two-color gradient when badgeColor is
        // empty; an empty badge is tinted with the accent color and removed from the layout.
        if (badgeText.isNotEmpty()) {
            if (product.badgeColor.isNotEmpty()) {
                bg.setColor(Color.parseColor(product.badgeColor))
            } else {
                bg.colors =
                    intArrayOf(Color.parseColor("#FFFF9000"), Color.parseColor("#FFFF6600"))
            }
            binding.skuBadge.text = badgeText
            binding.skuBadge.visibility = View.VISIBLE
        } else {
            bg.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.skuBadge.text = ""
            binding.skuBadge.visibility = View.GONE
        }
        // The prize row is shown only for counts above zero, but its text is set in every case.
        binding.skuPrizeRoot.isVisible = product.prizePremiumNum > 0
        binding.skuVouchersPrize.text =
            context.getString(
                R.string.purchase_sku_caption_prize,
                product.prizePremiumNum,
            )
        // this.product is read at click time, so the listener gets whichever product was most
        // recently assigned; a null listener makes the click do nothing.
        binding.root.setOnClickListener { listener?.invoke(this.product) }
    }


    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
