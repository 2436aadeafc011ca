/*
 * Describes one payment product row in an Epoxy list. The model holds a PayProduct and two
 * optional callbacks, builds a PaymentSkuItem view in code, and copies its fields onto that view
 * when bound. Epoxy uses equals and hashCode to decide what to rebind; both compare the product by
 * value but check only whether each callback is present. unbind detaches the callbacks from the
 * view, and reset clears every field on the model.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.payment.PayProduct;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentSkuItemModel extends EpoxyModel implements m0_2 {
    public PayProduct product;
    /**
     * Bit 1 marks that product was assigned, and addTo requires it; no other bit is read here.
     */
    public final BitSet assignedFlags = new BitSet(4);
    public Function1 listener = null;
    public Function0 limitFinishListener = null;

    /**
     * Fails through validateStateHasNotChangedSinceAdded if the model was mutated while binding at
     * position i; otherwise calls bindProduct on the view.
     */
    @Override
    public final void a(int i, Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        paymentSkuItem.bindProduct();
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void b(int i, Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        paymentSkuItem.product = this.product;
        paymentSkuItem.setLimitFinishListener(this.limitFinishListener);
        paymentSkuItem.setListener(this.listener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the list width and sizes
        // its height to its content.
        View paymentSkuItem = new PaymentSkuItem(viewGroup.getContext());
        paymentSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return paymentSkuItem;
    }

    /**
     * Returns this as PaymentSkuItemModel so builder calls can be chained without a cast.
     */
    public final PaymentSkuItemModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentSkuItemModel) || !super.equals(obj)) {
            return false;
        }
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) obj;
        paymentSkuItemModel.getClass();
        PayProduct payProduct = this.product;
        // A null product matches only a null product; otherwise PayProduct.equals decides, and XOR
        // with true negates its result.
        if (payProduct == null ? paymentSkuItemModel.product != null : payProduct.equals(paymentSkuItemModel.product) ^ true) {
            return false;
        }
        // Listeners are compared only by presence, not identity.
        if ((this.listener == null) != (paymentSkuItemModel.listener == null)) {
            return false;
        }
        return (this.limitFinishListener == null) == (paymentSkuItemModel.limitFinishListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Folds in the product hash and one presence bit per callback, matching equals. Example:
        // base hash h, null product, listener set, no limit listener gives ((h*887503681 + 0)*31 +
        // 1)*31 + 0, with int overflow wrapping.
        int hashCode = super.hashCode() * 887503681;
        PayProduct payProduct = this.product;
        return ((((hashCode + (payProduct != null ? payProduct.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.limitFinishListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (PaymentSkuItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (PaymentSkuItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // With the flags cleared, addTo rejects the model until bit 1 is set again.
        this.assignedFlags.clear();
        this.product = null;
        this.listener = null;
        this.limitFinishListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        return "PaymentSkuItemModel_{realIndex_Int=0, product_SkuWrapper=" + this.product + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        // The view keeps its product reference until the next bind overwrites it.
        super.unbind(paymentSkuItem);
        paymentSkuItem.setListener(null);
        paymentSkuItem.setLimitFinishListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        if (!(previousModel instanceof PaymentSkuItemModel)) {
            paymentSkuItem.product = this.product;
            paymentSkuItem.setLimitFinishListener(this.limitFinishListener);
            paymentSkuItem.setListener(this.listener);
            return;
        }
        // Only push the values that differ from the previously bound model.
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) previousModel;
        PayProduct payProduct = this.product;
        // Example: two distinct PayProduct instances that are equal by equals leave the view's
        // product unchanged.
        if (payProduct == null ? paymentSkuItemModel.product != null : !payProduct.equals(paymentSkuItemModel.product)) {
            paymentSkuItem.product = this.product;
        }
        paymentSkuItemModel.getClass();
        // A callback is pushed only when it changes between null and non-null, the same rule
        // equals uses.
        if ((this.limitFinishListener == null) != (paymentSkuItemModel.limitFinishListener == null)) {
            paymentSkuItem.setLimitFinishListener(this.limitFinishListener);
        }
        if ((this.listener == null) != (paymentSkuItemModel.listener == null)) {
            paymentSkuItem.setListener(this.listener);
        }
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
