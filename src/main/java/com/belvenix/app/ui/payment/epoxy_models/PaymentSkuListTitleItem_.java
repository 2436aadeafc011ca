/*
 * Epoxy model for the title above the SKU list, inflating payment_item_sku_list_title and binding
 * through a ViewBindingHolder. It exposes two attributes held by its superclass, upToCount and
 * showTopUpFirst, through chained setters. reset returns them to 0 and false, and equals, hashCode
 * and toString all include them, so changing either makes Epoxy treat the model as changed. The
 * fluent overrides return this, and the Untyped methods cast to ViewBindingHolder and call the
 * superclass directly.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class PaymentSkuListTitleItem_ extends PaymentSkuListTitleItem implements com.airbnb.epoxy.m0_2 {
    public final PaymentSkuListTitleItem_ withId(String str) {
        super.id(str);
        return this;
    }

    /** Whether the "top up first" hint shows (the controller's setter for the attribute). */
    public final PaymentSkuListTitleItem_ showTopUpFirst(boolean first) {
        this.showTopUpFirst = first;
        return this;
    }

    /** The highest bonus rate shown in the title (the controller's setter for the attribute). */
    public final PaymentSkuListTitleItem_ upToCount(int count) {
        // Any int is stored as given, including 0 and negatives; nothing here clamps it.
        this.upToCount = count;
        return this;
    }

    /**
     * Same as spanSizeOverride but returns this concrete type, so a controller can keep chaining
     * the attribute setters.
     */
    public final PaymentSkuListTitleItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        return R.layout.payment_item_sku_list_title;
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
        // Zeroing both attributes before super.reset means a reused model starts from 0 and false
        // unless the controller sets them again.
        this.upToCount = 0;
        this.showTopUpFirst = false;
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
        // There is no required-attribute check after adding; an unset upToCount or showTopUpFirst
        // keeps its default of 0 or false.
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(int i, Object obj) {
        // Both attributes feed the hashCode this check compares, so setting either while binding
        // trips it when debug validation is on.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int i, Object obj) {
        // Catches a setter called after the model was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @SuppressWarnings("unused") // EpoxyModel's untyped bridge, under its own name (the typed override has its erasure)
    public final void unbindUntyped(Object obj) {
        // Goes straight to the superclass, so the typed unbind below is not on this path.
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
        // Labels the two attributes upPercent and first, giving for example {upPercent=30,
        // first=true} followed by the superclass text.
        return "PaymentSkuListTitleItem_{upPercent=" + this.upToCount + ", first=" + this.showTopUpFirst + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentSkuListTitleItem_) || !super.equals(obj)) {
            return false;
        }
        PaymentSkuListTitleItem_ paymentSkuListTitleItem_ = (PaymentSkuListTitleItem_) obj;
        paymentSkuListTitleItem_.getClass();
        // Both attributes must match exactly; the superclass comparison above covers everything
        // else.
        if (this.upToCount != paymentSkuListTitleItem_.upToCount || this.showTopUpFirst != paymentSkuListTitleItem_.showTopUpFirst) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // 28629151 is 31 to the fifth power. With a super hash of 1, upToCount 20 and
        // showTopUpFirst true: (28629151 + 20) times 31 + 1 = 887504302.
        return (((super.hashCode() * 28629151) + this.upToCount) * 31) + (this.showTopUpFirst ? 1 : 0);
    }
}
