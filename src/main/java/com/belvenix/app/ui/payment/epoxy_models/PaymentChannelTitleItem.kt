package com.belvenix.app.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.SingleTextBinding

/**
 * Epoxy's annotation processor generates the concrete subclass of this model.
 */
@EpoxyModelClass
abstract class PaymentChannelTitleItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    // The title layout is static, nothing to bind
    override fun SingleTextBinding.bind() {
    }
}
