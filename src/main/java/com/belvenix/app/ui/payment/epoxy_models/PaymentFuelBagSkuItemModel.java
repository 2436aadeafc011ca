/*
 * Describes one clickable product row in an Epoxy list, backed by a PaymentFuelBagSkuItem view
 * built in code. Callers set a product, which is required before addTo, and optionally a click
 * listener, through chained setters that record each assignment in assignedAttributes. Plain bind
 * copies both onto the view, the two-argument bind copies only what differs from the previously
 * bound model, and unbind clears the listener. equals and hashCode cover the product and whether a
 * listener is set, which is all that Epoxy's change detection sees of this model.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.payment.PayProduct;
import com.belvenix.app.ui.payment.PaymentClickListener;

import java.util.BitSet;

public final class PaymentFuelBagSkuItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * Written to the view's product field on bind; null until product() is called and again after
     * reset.
     */
    public PayProduct product;
    // Tracks which attributes have been assigned; bit 0 is the required product.
    public final BitSet assignedAttributes = new BitSet(2);
    /**
     * Optional; when left null the view receives a null listener on bind.
     */
    public View.OnClickListener listener = null;

    /**
     * Checks that the model was not changed during binding, then has the view apply its product
     * through bindProduct.
     */
    @Override
    public final void a(int position, Object view) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindProduct();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model has been added, so a missing product() call shows up as an
        // IllegalStateException thrown from addTo.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void b(int position, Object view) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object view) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) view;
        // The product goes straight into the view's field, while the listener goes through the
        // view's setListener.
        item.product = product;
        item.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentFuelBagSkuItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width row that is as tall as
        // its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /** Sets the product (attribute 0, required). */
    public final PaymentFuelBagSkuItemModel product(PayProduct product) {
        // The bit is set even when product is null, so product(null) still satisfies the required
        // check in addTo.
        assignedAttributes.set(0);
        // onMutation lets Epoxy's debug validation flag a change made after the model was added;
        // it runs before the write, so if it throws the old value stays.
        onMutation();
        this.product = product;
        return this;
    }

    /** Sets the click listener (attribute 1). */
    public final PaymentFuelBagSkuItemModel listener(View.OnClickListener listener) {
        assignedAttributes.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public final PaymentFuelBagSkuItemModel withDefaultId() {
        super.id("paymentFuelBagSkuItem");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentFuelBagSkuItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentFuelBagSkuItemModel other = (PaymentFuelBagSkuItemModel) o;
        PayProduct product = this.product;
        // Null-safe comparison: two null products match, otherwise PayProduct.equals decides.
        if (product != null ? !product.equals(other.product) : other.product != null) {
            return false;
        }
        // Listeners are compared only by whether each is set, so two different non-null listeners
        // count as equal.
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Example: base hash 1, product hash 0 and a listener set gives (28629151 + 0) * 31 + 1 =
        // 887503682; larger values wrap on int overflow.
        int hash = super.hashCode() * 28629151;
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
                (PaymentFuelBagSkuItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentFuelBagSkuItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means product must be set again after reset before the model can be
        // added.
        assignedAttributes.clear();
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
        // The text shows both fields and then the base model's own description.
        return "PaymentFuelBagSkuItemModel_{product_SkuWrapper=" + product + ", listener_OnClickListener=" + listener + "}"
                + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) view;
        super.unbind(item);
        // Clearing the listener keeps a recycled view from holding on to this model's click
        // handler.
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

    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        PaymentFuelBagSkuItem item = (PaymentFuelBagSkuItem) view;
        // A full bind happens when there is no previous model of this class, for example on the
        // first bind or when the view last showed another model type.
        if (!(previouslyBoundModel instanceof PaymentFuelBagSkuItemModel)) {
            item.product = this.product;
            item.setListener(this.listener);
        } else {
            PaymentFuelBagSkuItemModel previous = (PaymentFuelBagSkuItemModel) previouslyBoundModel;
            PayProduct product = this.product;
            // The product is reassigned only when it differs by the same null-safe test used in
            // equals.
            if (product != null ? !product.equals(previous.product) : previous.product != null) {
                item.product = this.product;
            }
            View.OnClickListener listener = this.listener;
            // The listener is replaced only when it goes from null to set or back; swapping one
            // non-null listener for another leaves the view's current listener in place.
            if ((listener == null) != (previous.listener == null)) {
                item.setListener(listener);
            }
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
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
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the row fills the full grid width.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
