/*
 * An Epoxy model base that shows one payment channel: its name, discount badge, icon, selected
 * background, check mark and a click handler. bind reads paymentChannel through
 * requirePaymentChannel, so the channel must be set before the model is bound or bind throws. The
 * codes googleplay, huawei and paypal use bundled icons, and any other code loads paymentLogo with
 * Glide. A click passes the channel id to listener, whose default ignores the id and calls
 * extraListener.
 */
package com.belvenix.app.ui.payment.epoxy_models

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.ChannelItemBinding
import dmw.mangacat.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.PaymentChannel

abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    var extraListener: (() -> Unit)? = null

    var paymentChannel: PaymentChannel? = null

    var orderType: Int = 0

    var selected = false

    var onlyOneChannel = false

    // The click action, told the channel id, and the channel under the names the click dispatcher
    // reads; by default the click goes to extraListener.
    var listener: (Int) -> Unit = { extraListener?.invoke() }

    val channel: PaymentChannel get() = requirePaymentChannel()

    override fun ChannelItemBinding.bind() {
        val safe = requirePaymentChannel()
        channelName.text = safe.channelName
        // The badge is shown only when its text is not blank and orderType is not 4; a badge of
        // "10%" with orderType 4 stays hidden.
        channelExtraDiscount.isVisible =
            !safe.badgeText.isBlank() && orderType != 4
        channelExtraDiscount.text = safe.badgeText
        val icon = channelIcon
        when (safe.channelCode) {
            "googleplay" -> {
                icon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }

            "huawei" -> {
                icon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }

            "paypal" -> {
                icon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }

            else -> {
                Glide.with(icon).load(safe.paymentLogo).transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon)
            }
        }
        layout.setBackgroundResource(
            when (selected) {
                true -> R.drawable.bg_payment_item_channel_selected
                false -> R.drawable.bg_payment_item_channel_unselected
            }
        )
        // With onlyOneChannel true, a selected channel still gets the selected background but no
        // check mark.
        selectedIcon.isVisible = selected && !onlyOneChannel

        layout.setOnClickListener {
            // channel is read when the tap happens, not at bind time, so the id comes from the
            // paymentChannel set at that moment.
            listener(channel.id)
        }
    }

    // Acts like a lateinit getter while the generated model can still reset the field to null
    fun requirePaymentChannel(): PaymentChannel {
        return paymentChannel
            ?: throw UninitializedPropertyAccessException("lateinit property paymentChannel has not been initialized")
    }
}
