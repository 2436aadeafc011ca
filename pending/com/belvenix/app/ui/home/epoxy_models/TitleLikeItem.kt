/*
 * Epoxy model that writes its title attribute into the bound view's title text, so title must be
 * set before bind runs.
 */
package com.belvenix.app.ui.home.epoxy_models

import app.binding.StoreItemTitleBinding2
import com.airbnb.epoxy.EpoxyAttribute
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding2>() {

    @EpoxyAttribute
    lateinit var title: String

    override fun StoreItemTitleBinding2.bind() {
        titleText.text = title
    }
}
