/*
 * Epoxy model for one payment channel row in the reader's payment dialog. bind fills a
 * ChannelItemBinding2 from paymentChannel plus the theme, order and selection fields, and uses
 * them to choose the text color, badge visibility, icon source, background drawable and check
 * mark. The generated subclass stores these fields through its chained setters before binding, and
 * its equality over them decides when Epoxy rebinds. paymentChannel must be set before bind runs.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ChannelItemBinding2
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.PaymentChannel

abstract class ReaderPaymentChannelDialogItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding2>() {

    lateinit var paymentChannel: PaymentChannel

    @JvmField
    var nightTheme: Boolean = false

    /**
     * Only the exact value "night_theme" selects the dark backgrounds; this is separate from
     * nightTheme, which only picks the name color.
     */
    var themeId: String = ""

    /**
     * The value 4 hides the discount badge even when the channel has badge text.
     */
    @JvmField
    var orderType: Int = 0

    @JvmField
    var selected: Boolean = false

    /**
     * When true, the check mark stays hidden even on the selected row.
     */
    @JvmField
    var onlyOneChannel: Boolean = false

    var listener: ((PaymentChannel) -> Unit)? = null


    override fun ChannelItemBinding2.bind() {
        val ctx = root.context
        channelName.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (nightTheme) {
                    R.color.white
                } else {
                    R.color.color_333333
                },
            ),
        )
        val channel = paymentChannel
        channelName.text = channel.channelName
        channelExtraDiscount.apply {
            // For example, badgeText "10% off" with orderType 2 shows the badge; the same text
            // with orderType 4, or blank text with any order type, gives GONE.
            visibility = if (channel.badgeText.isNotBlank() && orderType != 4) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = channel.badgeText
        }
        // Three known channel codes use bundled drawables, and any other code loads paymentLogo
        // through Glide.
        when (channel.channelCode) {
            "googleplay" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }
            "huawei" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }
            "paypal" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }
            else -> {
                Glide.with(channelIcon)
                    .load(channel.paymentLogo)
                    .transition(CoverImageTransform.create())
                    .into(channelIcon)
            }
        }
        if (themeId == "night_theme") {
            container.setBackgroundResource(
                if (selected) {
                    R.drawable.bg_payment_item_channel_black_selected
                } else {
                    R.drawable.bg_payment_item_channel_black_unselected
                },
            )
        } else {
            container.setBackgroundResource(
                if (selected) {
                    R.drawable.bg_payment_item_channel_selected
                } else {
                    R.drawable.bg_payment_item_channel_unselected
                },
            )
        }
        // The check mark needs both selected true and onlyOneChannel false.
        selectedIcon.visibility = if (selected && !onlyOneChannel) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The handler reads listener and paymentChannel when tapped, not when bound.
        container.setOnClickListener {
            listener?.invoke(paymentChannel)
        }
    }

}
