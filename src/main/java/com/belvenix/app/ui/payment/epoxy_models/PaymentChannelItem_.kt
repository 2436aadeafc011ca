/*
 * A concrete Epoxy model of PaymentChannelItem that adds the layout, chaining setters, debug
 * checks and equals and hashCode over its attributes so that Epoxy can diff models. Callers fill
 * the attributes through the setters before addTo. reset clears them, so a reused model makes
 * requirePaymentChannel throw until paymentChannel is set again. extraListener wraps a name
 * callback in a no-argument lambda, which is the one the base listener's default calls.
 */
package com.belvenix.app.ui.payment.epoxy_models

import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder
import app.model.PaymentChannel
import dmw.mangacat.app.R

class PaymentChannelItem_ : PaymentChannelItem(), m0_2<ViewBindingHolder> {

    /**
     * Checks that the model is unchanged since it was added, and reports a change made during the
     * bind call at this position.
     */
    override fun a(position: Int, holder: ViewBindingHolder) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
            position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state so that the later checks in a and b have something to compare
        // against.
        addWithDebugValidation(controller)
    }

    /**
     * Same check, reporting a change made between being added and being bound.
     */
    override fun b(position: Int, holder: ViewBindingHolder) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.payment_item_channel
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ViewBindingHolder,
    ) {
        super.onVisibilityChanged(percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            holder)
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: ViewBindingHolder,
    ) {
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    /**
     * Returns the attributes to their defaults before the base reset; the base listener property
     * is left as it is.
     */
    override fun reset(): EpoxyModel<ViewBindingHolder> {
        extraListener = null
        paymentChannel = null
        orderType = 0
        selected = false
        onlyOneChannel = false
        super.reset()
        return this
    }

    override fun unbind(holder: ViewBindingHolder) {
        super.unbind(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChannelItem_) return false
        if (!super.equals(other)) return false
        // Lambdas compare by identity, so two models given separate extraListener calls are never
        // equal and Epoxy treats them as changed.
        if (extraListener != other.extraListener) {
            return false
        }
        if (paymentChannel != other.paymentChannel) {
            return false
        }
        if (orderType != other.orderType) return false
        return if (selected != other.selected) false else onlyOneChannel == other.onlyOneChannel
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // The listener hash is added rather than multiplied, and each later field is folded in
        // with 31 times the running value; Int overflow wraps. For example, with super hash 0, no
        // listener or channel, orderType 4, selected true and onlyOneChannel false, the result
        // runs 0, 0, 4, 125, 3875.
        result += extraListener?.hashCode() ?: 0
        result = 31 * result + (paymentChannel?.hashCode() ?: 0)
        result = 31 * result + orderType
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + if (onlyOneChannel) 1 else 0
        return result
    }

    override fun toString(): String {
        // Leaves extraListener out of the text.
        return "PaymentChannelItem_{paymentChannel=" + paymentChannel +
                ", orderType=" + orderType +
                ", selected=" + selected +
                ", onlyOneChannel=" + onlyOneChannel +
                "}" + super.toString()
    }

    /**
     * This is the same as id(CharSequence), but it returns the concrete type for chaining.
     */
    // The attribute setters the channel lists call; each returns this for chaining.
    fun paymentChannel(paymentChannel: PaymentChannel): PaymentChannelItem_ {
        this.paymentChannel = paymentChannel
        return this
    }

    fun selected(selected: Boolean): PaymentChannelItem_ {
        this.selected = selected
        return this
    }

    fun onlyOneChannel(onlyOneChannel: Boolean): PaymentChannelItem_ {
        this.onlyOneChannel = onlyOneChannel
        return this
    }

    fun orderType(orderType: Int): PaymentChannelItem_ {
        this.orderType = orderType
        return this
    }

    /** The click on the channel, told the channel's name (the lists select channels by name). */
    fun extraListener(listener: (String) -> Unit): PaymentChannelItem_ {
        // The lambda reads the channel when it is invoked, so it passes the name of the channel
        // set at that time and throws if paymentChannel is then null.
        this.extraListener = { listener(requirePaymentChannel().channelName) }
        return this
    }

    fun idString(key: String): PaymentChannelItem_ {
        // Goes through id(CharSequence) but returns this type so that chaining can continue.
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?): PaymentChannelItem_ {
        super.id(key)
        return this
    }

    /**
     * These overloads only forward to the base and return this; the ones typed as EpoxyModel need
     * a cast before PaymentChannelItem_ setters can be chained.
     */
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<ViewBindingHolder> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(id: Long): EpoxyModel<ViewBindingHolder> {
        super.id(id)
        return this
    }

    override fun id(vararg identifiers: Number?): EpoxyModel<ViewBindingHolder> {
        super.id(*identifiers)
        return this
    }

    override fun id(key1: Long, key2: Long): EpoxyModel<ViewBindingHolder> {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<ViewBindingHolder> {
        super.id(key, id)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<ViewBindingHolder> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun layout(@LayoutRes layoutRes: Int): EpoxyModel<ViewBindingHolder> {
        super.layout(layoutRes)
        return this
    }

    override fun show(): EpoxyModel<ViewBindingHolder> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<ViewBindingHolder> {
        super.show(show)
        return this
    }

    override fun hide(): EpoxyModel<ViewBindingHolder> {
        super.hide()
        return this
    }
}
