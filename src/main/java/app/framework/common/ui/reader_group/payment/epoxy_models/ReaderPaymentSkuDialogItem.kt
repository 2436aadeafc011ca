/*
 * Custom view for one purchasable coin package in the reader's payment dialog. bindItem fills the
 * title, voucher and prize captions, price, badge, selection state and themed colors from product,
 * selectedIndex, position and theme. Callers set those first and then call bindItem, either
 * directly or through afterPropsSet. A tap only reports this row's position to listener; any
 * change of selection is left to the caller, which can rebind with a new selectedIndex.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.SkuItemBinding
import com.belvenix.app.ui.payment.PayProduct
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

@Suppress("TooManyFunctions")
class ReaderPaymentSkuDialogItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    private val binding: SkuItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_sku_dialog, this, false)
        addView(view)
        SkuItemBinding.bind(view)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Receives this row's position when the row is tapped.
     */
    var listener: ((position: Int) -> Unit)? = null
    var limitFinishListener: (() -> Unit)? = null

    // The listeners under the setter names its model sets them by, and the bind it calls once its properties are set.
    @JvmName("listenerSet") fun setListener(listener: ((Int) -> Unit)?) { this.listener = listener }
    @JvmName("limitFinishListenerSet") fun setLimitFinishListener(listener: (() -> Unit)?) { limitFinishListener = listener }
    fun afterPropsSet() = bindItem()

    /**
     * bindItem destructures this into the product data and an optional sku whose price takes
     * precedence; it must be set before bindItem.
     */
    lateinit var product: PayProduct

    /**
     * A row draws as selected when selectedIndex equals position; both default to 0, so a row at
     * position 0 counts as selected until one of them changes.
     */
    var selectedIndex: Int = DEFAULT_VALUE

    var position: Int = DEFAULT_VALUE

    /**
     * Only the exact value "night_theme" switches to the dark colors; the default and every other
     * value use the light ones.
     */
    var theme: String = "theme.4"

    @SuppressLint("SetTextI18n")
    fun bindItem() {
        val (p, sku) = product

        // priceValue is treated as hundredths, so 499 becomes 4.99 before formatting with
        // currencyCode. This string is shown only when sku is null or its price is null.
        val priceWrapper = ToastUtils.formatPrice(
            p.priceValue / 100.0f,
            p.currencyCode
        )

        val price = sku?.price ?: priceWrapper

        binding.skuTitle.text = context.getString(
            R.string.payment_sku_coins_unit, p.coinNum
        )
        val voucher = p.premium
        // isInvisible keeps the space, so a blank voucher leaves a gap instead of shifting the
        // layout; the caption text is set either way.
        binding.tvSkuVouchers.isInvisible = voucher.isBlank()
        binding.tvSkuVouchers.text = context.getString(
            R.string.purchase_sku_caption_short, voucher
        )
        binding.productLocalPrice.text = price
        val badge = p.badgeText
        // A blank badge likewise stays invisible while keeping its space.
        binding.itemProductBadge.isInvisible = badge.isBlank()
        binding.itemProductBadge.text = badge

        val badgeBackground = binding.itemProductBadge.background


        if (badgeBackground != null) {


            // The badge is tinted only when its background is a GradientDrawable and badgeColor is
            // not blank. Color.parseColor throws IllegalArgumentException for text it cannot
            // parse.
            if (badgeBackground is GradientDrawable) {
                val color = p.badgeColor

                if (!color.isBlank()) {
                    badgeBackground.setColor(Color.parseColor(p.badgeColor))
                }

            }

            binding.itemProductBadge.background = badgeBackground

        }

        // The prize group is GONE unless prizePremiumNum is above 0, so a value of 0 hides it; its
        // caption is still filled.
        binding.tvSkuVouchersPrizeGroup.isVisible = p.prizePremiumNum > 0
        binding.skuVouchersPrize.text = context.getString(
            R.string.purchase_sku_caption_short, p.prizePremiumNum.toString()
        )
        // The selected state drives the selector drawables on both the container and the price.
        binding.skuContainerSelector.isSelected = selectedIndex == position
        binding.productLocalPrice.isSelected = selectedIndex == position

        // In the night theme, a selected row gets a white title and price while other rows use
        // color_80FFFFFF. In the light theme the text colors do not depend on selection, and only
        // the selector backgrounds show it.
        if (theme == "night_theme") {
            binding.skuContainerSelector.setBackgroundResource(R.drawable.bg_item_payment_list_black_selector)
            binding.skuTitle.setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.white else R.color.color_80FFFFFF))
            binding.tvSkuVouchers.setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.color_E6FFFFFF else R.color.color_80FFFFFF))
            binding.productLocalPrice.setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.white else R.color.color_80FFFFFF))
            binding.productLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_black_selector)
        } else {
            binding.skuContainerSelector.setBackgroundResource(R.drawable.bg_item_payment_list_selector)
            binding.skuTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvSkuVouchers.setTextColor(ContextCompat.getColor(context, R.color.color_sku_item_vouchers))
            binding.productLocalPrice.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.productLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_selector)
        }

        // The handler reads position when tapped, so a row rebound to a new position reports the
        // new value.
        binding.root.setOnClickListener {
            listener?.invoke(position)
        }

    }
}
