/*
 * Describes a full-width footer row for an Epoxy list, backed by a PaymentFooter view that is
 * built in code instead of from a layout resource. The model holds no attributes of its own, so
 * plain binding only casts the view, and equality and hashing rest on the base model's state
 * alone. The hooks a and b check that the model was not changed around binding, and a then asks
 * the footer to bind its content. The id, show, hide, reset and span overrides call the base
 * version and return this, so calls can be chained.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class PaymentFooterModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

    /**
     * Runs the base check that the model was not changed while being bound at this position, then
     * calls bindContent on the footer; passing a view of any other class throws ClassCastException
     * at the cast.
     */
    @Override
    public final void a(int position, Object view) {
        PaymentFooter footer = (PaymentFooter) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        footer.bindContent();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The base add runs first, and addWithDebugValidation then gives the later
        // validateStateHasNotChangedSinceAdded checks in a and b their baseline.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Only checks that the model was not changed between being added and being bound; the cast
     * footer is not used further.
     */
    @Override
    public final void b(int position, Object view) {
        PaymentFooter footer = (PaymentFooter) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * There are no attributes to copy, so binding does nothing beyond casting the view.
     */
    @Override
    public final void bind(Object view) {
        PaymentFooter footer = (PaymentFooter) view;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the footer spans its parent
        // and is as tall as its content.
        View view = new PaymentFooter(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final PaymentFooterModel withDefaultId() {
        // Uses a fixed string id, so two footers given this id in one controller would carry the
        // same id.
        super.id("paymentFooter");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentFooterModel)) {
            return false;
        }
        // With no fields of its own, any two footer models that the base equals accepts are equal
        // here.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to report and this always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Scales the base hash by a fixed factor; int overflow wraps silently.
        return super.hashCode() * 923521;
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
        // The cast checks that the view is a PaymentFooter before the base visibility handling
        // runs.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentFooter) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentFooter) view);
    }

    @Override
    public final EpoxyModel reset() {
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
        return "PaymentFooterModel_{}" + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        super.unbind((PaymentFooter) view);
    }

    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        // No attributes to compare, so nothing on the footer changes whatever the previous model
        // was.
        PaymentFooter footer = (PaymentFooter) view;
        boolean sameType = previouslyBoundModel instanceof PaymentFooterModel;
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
        // Takes every span, so the footer fills a whole grid row; with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
