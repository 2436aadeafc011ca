/*
 * Epoxy model for the heading above the product list. It colours the title for the selected state,
 * always sets the same top-up title text, and shows an "up to" description only when given a
 * positive count.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R
import app.binding.TitleDescBinding

@EpoxyModelClass(layout = R.layout.title_desc)
abstract class ReaderPaymentSkuListTitleDialogItem :
    ViewBindingEpoxyModelWithHolder<TitleDescBinding>() {

    @EpoxyAttribute
    open var showTopUpFirst: Boolean = false

    @EpoxyAttribute
    open var upToCount: Int = 0

    @EpoxyAttribute
    open var selected: Boolean = false

    override fun TitleDescBinding.bind() {
        title.setTextColor(
            ContextCompat.getColor(
                root.context,
                if (selected) R.color.white else R.color.color_333333
            )
        )
        // Example: upToCount = 5 shows the up-to string formatted with 5. When showTopUpFirst is
        // true, a space and the top-up-first text follow it. A count of 0 or less hides the
        // description.
        if (upToCount > 0) {
            upDesc.visibility = View.VISIBLE
            val upDescText =
                root.resources.getString(R.string.payment_sku_list_up_to, upToCount)
            upDesc.text = if (showTopUpFirst) {
                upDescText + " " + root.resources.getString(R.string.payment_sku_list_top_up_first)
            } else {
                upDescText
            }
        } else {
            upDesc.visibility = View.GONE
        }
        title.text = root.resources.getString(R.string.payment_sku_list_top_up)
    }
}
