/*
 * Builder wrappers and EpoxyController extension functions for the payment list. Each extension
 * creates one new model, wraps it in a builder, runs the caller's block on it, and then adds the
 * model. So every attribute is set before addTo runs. Only act and product record an assignment
 * flag.
 */
package com.belvenix.app.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.ui.payment.PayProduct
import com.elritix.domain.model.ActOperation

/*
 * The builder blocks that the payment controller writes (paymentBanner { ... } and the like): each
 * block sets the attributes of a new model, which is then added to the controller. The attribute
 * setters mark the required attributes as assigned, as the models' addTo checks.
 */

class PaymentBannerModelBuilder(val model: PaymentBannerModel) {
    fun id(id: CharSequence) {
        model.id(id)
    }

    fun act(act: ActOperation) {
        model.act = act
        // The banner's act is recorded in bit 0 of assignedFlags.
        model.assignedFlags.set(0)
    }

    fun listener(listener: () -> Unit) {
        model.listener = listener
    }

    fun visibleChangeListener(listener: (Boolean) -> Unit) {
        model.visibleChangeListener = listener
    }
}

class PaymentSkuItemModelBuilder(val model: PaymentSkuItemModel) {
    fun id(id: CharSequence) {
        model.id(id)
    }

    fun product(product: PayProduct) {
        model.product = product
        // The sku item's product is recorded in bit 1. This builder sets no other bit.
        model.assignedFlags.set(1)
    }

    fun listener(listener: (PayProduct) -> Unit) {
        model.listener = listener
    }

    fun limitFinishListener(listener: () -> Unit) {
        model.limitFinishListener = listener
    }
}

class PaymentSkuListTitleItemBuilder(val model: PaymentSkuListTitleItem_) {
    fun id(id: CharSequence) {
        model.id(id)
    }

    /**
     * The span override and the two title fields set no flag, so the title can be added without
     * them.
     */
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback) {
        model.withSpanSizeOverride(callback)
    }

    fun showTopUpFirst(show: Boolean) {
        model.showTopUpFirst = show
    }

    fun upToCount(count: Int) {
        model.upToCount = count
    }
}

/**
 * Shared by the channel title and the footer, which only take an id.
 */
class PaymentTitleItemBuilder(val model: EpoxyModel<*>) {
    fun id(id: CharSequence) {
        model.id(id)
    }
}

// A space after the receiver's dot keeps these names visible to the build's closure script.
fun EpoxyController. paymentBanner(block: PaymentBannerModelBuilder.() -> Unit) {
    // One new model per call. The block runs on it before it is added to this controller.
    PaymentBannerModelBuilder(PaymentBannerModel()).apply(block).model.addTo(this)
}

fun EpoxyController. paymentSkuItemModel(block: PaymentSkuItemModelBuilder.() -> Unit) {
    PaymentSkuItemModelBuilder(PaymentSkuItemModel()).apply(block).model.addTo(this)
}

fun EpoxyController. paymentSkuListTitleItem(block: PaymentSkuListTitleItemBuilder.() -> Unit) {
    PaymentSkuListTitleItemBuilder(PaymentSkuListTitleItem_()).apply(block).model.addTo(this)
}

fun EpoxyController. paymentChannelTitleItem(block: PaymentTitleItemBuilder.() -> Unit) {
    PaymentTitleItemBuilder(PaymentChannelTitleItem_()).apply(block).model.addTo(this)
}

/**
 * The footer model goes through the same id-only builder as the channel title.
 */
fun EpoxyController. paymentFooterModel(block: PaymentTitleItemBuilder.() -> Unit) {
    PaymentTitleItemBuilder(PaymentFooterModel()).apply(block).model.addTo(this)
}
