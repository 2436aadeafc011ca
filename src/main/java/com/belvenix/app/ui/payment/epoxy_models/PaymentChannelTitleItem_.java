/*
 * Epoxy model for the payment channel title row, inflating payment_item_channel_title and binding
 * through a ViewBindingHolder. It adds no attributes of its own, so equals and hashCode rest on
 * the superclass and addTo has no required field to check. The fluent overrides call the base
 * method and return this with the narrowed type, and the Untyped methods cast an Object to
 * ViewBindingHolder, so any other holder type throws ClassCastException.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem implements com.airbnb.epoxy.m0_2 {
    /**
     * Sets a string id and returns this typed model, so a controller can chain further calls
     * without a cast.
     */
    public final PaymentChannelTitleItem_ withId(String str) {
        super.id(str);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Used as the layout whenever no other one was set through layout(int).
        return R.layout.payment_item_channel_title;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Lets Epoxy record the model's state at add time, which the checks in a and b later
        // compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(int i, Object obj) {
        // Does nothing beyond the change check; there are no fields here to push onto the holder.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int i, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @SuppressWarnings("unused") // EpoxyModel's untyped bridge, under its own name (the typed override has its erasure)
    public final void unbindUntyped(Object obj) {
        super.unbind((ViewBindingHolder) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final void unbind(ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused") // EpoxyModel's untyped bridge, under its own name (the typed override has its erasure)
    public final void onVisibilityStateChangedUntyped(int i, Object obj) {
        super.onVisibilityStateChanged(i, (ViewBindingHolder) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, (ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused") // EpoxyModel's untyped bridge, under its own name (the typed override has its erasure)
    public final void onVisibilityChangedUntyped(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (ViewBindingHolder) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, (ViewBindingHolder) holder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final String toString() {
        return "PaymentChannelTitleItem_{}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        // Two instances are equal when the superclass says so, as there is no field here to
        // compare.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentChannelTitleItem_) || !super.equals(obj)) {
            return false;
        }
        ((PaymentChannelTitleItem_) obj).getClass();
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // 923521 is 31 to the fourth power and the added 0 stands for having no fields of its own,
        // so the result is the superclass hash times 923521: a super hash of 2 gives 1847042.
        return (super.hashCode() * 923521) + 0;
    }
}
