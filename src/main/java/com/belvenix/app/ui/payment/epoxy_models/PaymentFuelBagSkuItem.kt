/*
 * A frame view with a confirm-and-pay button for one product. bindProduct fills the price text and
 * sets a root click that forwards to listener. product is lateinit and must be set before
 * bindProduct.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belvenix.app.ui.payment.PayProduct
import app.binding.PurchaseStartBinding
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

@SuppressLint("ViewConstructor")
class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context) {

    var listener: View.OnClickListener? = null

    lateinit var product: PayProduct

    private val binding: PurchaseStartBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false)
            .run {
                this@PaymentFuelBagSkuItem.addView(this)
                PurchaseStartBinding.bind(this)
            }
    }

    fun bindProduct() {
        product.run {
            // priceValue is divided by 100 as a float before formatting with the currency code, so
            // 499 becomes 4.99; this fallback appears only when sku or its price is null.
            val toDollar = ToastUtils.formatPrice((this.product.priceValue / 100F), this.product.currencyCode)
            binding.startPurchase.text = context.getString(R.string.pay_dia_confirm_and_pay, this.sku?.price ?: toDollar)
            // listener is read when the click happens, so it can be set after bindProduct.
            binding.rootView.setOnClickListener {
                listener?.onClick(it)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
