/*
 * Custom view for the title line above the payment channel list. It inflates its layout on first
 * use and colors the title according to nightTheme. Callers set nightTheme first and then call
 * refreshTextColor, because the color is applied only there.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.TitleTextBinding
import dmw.mangacat.app.R

class ReaderPaymentChannelTitleItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
        /** Read by TrackedClickListener before it tracks a click; the value is not used. */
        const val initFlag = 0
    }

    /**
     * The layout is inflated without attaching and then added to this FrameLayout, so the title
     * exists only after something reads binding.
     */
    private val binding: TitleTextBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.reader_payment_item_channel_title, this, false)
        addView(view)
        TitleTextBinding.bind(view)
    }
    @JvmField
    var nightTheme: Boolean = false

    /**
     * Uses white when nightTheme is true and color_333333 otherwise. Reading binding here also
     * inflates the layout if that has not happened yet.
     */
    fun refreshTextColor() {
        val ctx = rootView.context
        binding.titleView.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (nightTheme) {
                    R.color.white
                } else {
                    R.color.color_333333
                },
            ),
        )
        // swallows clicks on the title
        binding.titleView.setOnClickListener { }
    }
}
