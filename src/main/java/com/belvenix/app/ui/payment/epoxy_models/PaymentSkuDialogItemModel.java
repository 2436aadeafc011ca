/*
 * Describes one selectable product entry in a dialog list, backed by a PaymentSkuDialogItem view
 * built in code and sized to wrap its content in both directions. Four chained setters fill
 * realIndex, selectPos, product and a Kotlin Function1 listener, each recording its bit in
 * assignedAttributes, and only product must be set before addTo. Plain bind copies all four onto
 * the view, and the two-argument bind copies each one only when it differs from the previously
 * bound model. Unlike the other models here, id(CharSequence) returns this concrete type, and
 * assignId sets an id without returning anything.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.payment.PayProduct;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class PaymentSkuDialogItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * Written to the view's product field on bind; null until product() is called and again after
     * reset.
     */
    public PayProduct product;
    // Tracks which attributes have been assigned; bit 2 is the required product.
    public final BitSet assignedAttributes = new BitSet(4);
    /**
     * realIndex and selectPos both default to 0 and are passed to the view unchanged.
     */
    public int realIndex = 0;
    public int selectPos = 0;
    /**
     * Handed to the view's setListener; null until listener() is called and again after reset.
     */
    public Function1 listener = null;

    /**
     * Checks that the model was not changed during binding, then has the view apply its product
     * through bindProduct.
     */
    @Override
    public final void a(int position, Object view) {
        PaymentSkuDialogItem item = (PaymentSkuDialogItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindProduct();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only product is enforced; realIndex, selectPos and listener may be left at their
        // defaults.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void b(int position, Object view) {
        PaymentSkuDialogItem item = (PaymentSkuDialogItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object view) {
        PaymentSkuDialogItem item = (PaymentSkuDialogItem) view;
        // The three plain fields are written directly before the listener goes through
        // setListener.
        item.selectPos = selectPos;
        item.product = product;
        item.realIndex = realIndex;
        item.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentSkuDialogItem(parent.getContext());
        // -2 for both width and height is WRAP_CONTENT, so the item takes only the size of its
        // content, unlike the full-width rows.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * Sets a caller-chosen string id; it returns nothing, so it cannot sit inside a setter chain.
     */
    public final void assignId(String id) {
        super.id(id);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentSkuDialogItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentSkuDialogItemModel other = (PaymentSkuDialogItemModel) o;
        // The int fields are compared before the product, and the first mismatch ends the check.
        if (realIndex != other.realIndex) {
            return false;
        }
        if (this.selectPos != other.selectPos) {
            return false;
        }
        PayProduct product = this.product;
        if (product != null ? !product.equals(other.product) : other.product != null) {
            return false;
        }
        // Listeners are compared only by whether each is set, not by identity.
        return (listener == null) == (other.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Example: base hash 0, realIndex 1, selectPos 2, null product and no listener gives ((0 +
        // 1) * 31 + 2) * 31 = 1023, then (1023 + 0) * 31 + 0 = 31713.
        int hash = ((super.hashCode() * 28629151 + realIndex) * 31 + selectPos) * 31;
        PayProduct product = this.product;
        return (hash + (product != null ? product.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentSkuDialogItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentSkuDialogItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears all four bits and field values, so product must be set again before the model can
        // be added.
        assignedAttributes.clear();
        realIndex = 0;
        selectPos = 0;
        product = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out of this text.
        return "PaymentSkuDialogItemModel_{realIndex_Int=" + realIndex + ", selectPos_Int=" + selectPos
                + ", product_SkuWrapper=" + product + "}" + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        PaymentSkuDialogItem item = (PaymentSkuDialogItem) view;
        super.unbind(item);
        // Clearing the listener keeps a recycled view from holding on to this model's function.
        item.setListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Returns this class instead of EpoxyModel, so the attribute setters can follow id(key) in a
     * chain.
     */
    @Override
    public final PaymentSkuDialogItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /** Sets the item's index in the list (attribute 0). */
    public final PaymentSkuDialogItemModel realIndex(int realIndex) {
        assignedAttributes.set(0);
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    /** Sets the selected index (attribute 1). */
    public final PaymentSkuDialogItemModel selectPos(int selectPos) {
        assignedAttributes.set(1);
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    /** Sets the product (attribute 2, required). */
    public final PaymentSkuDialogItemModel product(PayProduct product) {
        // The bit is set even when product is null, so product(null) still passes the check in
        // addTo.
        assignedAttributes.set(2);
        onMutation();
        this.product = product;
        return this;
    }

    /** Sets what a click on the item runs (attribute 3). */
    public final PaymentSkuDialogItemModel listener(Function1 listener) {
        assignedAttributes.set(3);
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        PaymentSkuDialogItem item = (PaymentSkuDialogItem) view;
        // With no previous model of this class, all four values are written in the same order as
        // in plain bind.
        if (!(previouslyBoundModel instanceof PaymentSkuDialogItemModel)) {
            item.selectPos = this.selectPos;
            item.product = this.product;
            item.realIndex = this.realIndex;
            item.setListener(this.listener);
        } else {
            PaymentSkuDialogItemModel previous = (PaymentSkuDialogItemModel) previouslyBoundModel;
            int selectPos = this.selectPos;
            // Each field is compared on its own; for example, if only selectPos moves from 0 to 1,
            // just item.selectPos is rewritten.
            if (selectPos != previous.selectPos) {
                item.selectPos = selectPos;
            }
            PayProduct product = this.product;
            // Uses the same null-safe product test as equals.
            if (product != null ? !product.equals(previous.product) : previous.product != null) {
                item.product = this.product;
            }
            int realIndex = this.realIndex;
            if (realIndex != previous.realIndex) {
                item.realIndex = realIndex;
            }
            Function1 listener = this.listener;
            // The listener is replaced only when it goes from null to set or back, so one non-null
            // function swapped for another leaves the view's current listener.
            if ((listener == null) != (previous.listener == null)) {
                item.setListener(listener);
            }
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count even though the view wraps its width, so in a grid each item
        // still takes a whole row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
