/*
 * Shows one product row in a payment dialog list and highlights it when its index matches the
 * selected index. The caller assigns product, position, selectedPosition and listener, and then
 * calls bindProduct(), which fills in the title, captions, price, badge and backgrounds from the
 * product. A click reports the row's index through listener.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.belvenix.app.ui.payment.PayProduct
import app.binding.SkuItemBinding
import dmw.mangacat.app.R
import group.deny.app.util.formatPrice

class PaymentSkuDialogItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {
    /**
     * The layout is inflated into this FrameLayout the first time binding is read, which normally
     * happens in the first bindProduct() call.
     */
    private val binding by lazy { SkuItemBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Must be assigned before bindProduct(); otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product: PayProduct
    var listener: ((position: Int) -> Unit)? = null
    /** The row's index in the list (the generated model sets it under this name). */
    @JvmField var realIndex: Int = DEFAULT_VALUE
    /**
     * Reads and writes realIndex, so both names always hold the same value.
     */
    var position: Int get() = realIndex; set(value) { realIndex = value }

    /** The selected row's index (the generated model sets it under this name). */
    @JvmField var selectPos: Int = DEFAULT_VALUE
    var selectedPosition: Int get() = selectPos; set(value) { selectPos = value }

    fun bindProduct() {
        val product = product.product
        val details = this.product.sku

        // The stored value is divided by 100 before formatting, so 499 becomes 4.99f; this is only
        // a fallback.
        var localPrice =
            formatPrice(product.priceValue.toFloat() / 100, product.currencyCode)
        binding.skuTitle.text = product.coinNum
        binding.skuVouchers.isVisible = product.premium.isNotBlank()
        binding.skuVouchers.text =
            context.getString(R.string.purchase_sku_caption_short, product.premium)
        // When the sku and its price are both non-null, that price string replaces the formatted
        // fallback.
        details?.price?.let { localPrice = it }
        binding.productLocalPrice.text = localPrice

        // A blank badge keeps its space in the layout.
        binding.productBadge.isInvisible = product.badgeText.isBlank()
        binding.productBadge.text = product.badgeText
        val newBackground = binding.productBadge.background
        if (newBackground != null) {
            // The badge is recolored only for a GradientDrawable with a non-blank badgeColor;
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            if (newBackground is GradientDrawable) {
                product.badgeColor.takeIf { it.isNotBlank() }
                    ?.let { newBackground.setColor(Color.parseColor(it)) }
            }

            binding.productBadge.background = newBackground
        }

        binding.container.setBackgroundResource(
            if (product.prizePremiumNum > 0) {
                R.drawable.bg_item_payment_list_prize
            } else {
                R.drawable.bg_item_payment_list_normal
            },
        )

        // Both indices start at 0, so a row whose indices are never set shows as selected.
        binding.skuContainerSelector.setBackgroundResource(
            if (selectedPosition==position){
                R.drawable.bg_item_payment_list_selected
            }else{
                R.drawable.bg_item_payment_list_unselected
            }
        )

        // Invisible rather than gone, so a count of zero or less still keeps the prize group's
        // space.
        binding.skuVouchersPrizeGroup.isInvisible = product.prizePremiumNum <= 0
        binding.skuVouchersPrize.text =
            context.getString(
                R.string.purchase_sku_caption_short,
                product.prizePremiumNum,
            )

        // position is read when the click happens, so a row that is rebound with a new index
        // reports the new one.
        binding.root.setOnClickListener { listener?.invoke(position) }

    }


    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
