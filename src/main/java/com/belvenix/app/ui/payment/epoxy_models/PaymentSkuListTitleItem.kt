/*
 * Binds the header above the product list: a fixed title, plus a description line that appears
 * only when upToCount is positive.
 */
package com.belvenix.app.ui.payment.epoxy_models

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.TitleDescBinding
import dmw.mangacat.app.R

@EpoxyModelClass
abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<TitleDescBinding>() {

    @EpoxyAttribute
    @JvmField
    var upToCount: Int = 0

    @EpoxyAttribute
    @JvmField
    var showTopUpFirst: Boolean = false

    override fun TitleDescBinding.bind() {
        if (upToCount > 0) {
            upDesc.isVisible = true
            var string =
                root.resources.getString(R.string.payment_sku_list_up_to, upToCount)
            // With upToCount 5 and showTopUpFirst true, the line is the formatted up-to string, a
            // space, and then the top-up-first string; with upToCount 0 the line is hidden and
            // both are ignored.
            if (showTopUpFirst) {
                string = string + " " +
                    root.resources.getString(R.string.payment_sku_list_top_up_first)
            }
            upDesc.text = string
        } else {
            upDesc.isVisible = false
        }
        title.text =
            root.resources.getString(R.string.payment_skus_title)
    }
}
