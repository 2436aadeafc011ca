/*
 * Epoxy model for a text row whose bind leaves the inflated layout unchanged.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import app.binding.TextBinding
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<TextBinding>() {

    override fun TextBinding.bind() {
    }
}
