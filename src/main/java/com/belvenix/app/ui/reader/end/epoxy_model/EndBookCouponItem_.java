/*
 * Epoxy model builder for the end page's coupon card, layered over EndBookCouponItem. Setters
 * record a mutation before writing dedicatedData or listener, and equals and hashCode cover both
 * fields, so the diff treats a model with new data or a new listener as changed and rebinds it.
 * The add and bind hooks check, through Epoxy's debug validation, that nothing changed after the
 * model joined a controller. Most remaining overrides just call super and return this, so calls
 * chain with the concrete type.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

@SuppressWarnings("ALL")
public class EndBookCouponItem_ extends EndBookCouponItem implements m0_2 {

    @Override
    public final void a(int position, Object object) {
        // Runs during the bind call and fails with this message if the model's state differs from
        // what was recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Stores the state the bind-time checks compare against; it runs only after super.addTo
        // has put the model in the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int position, Object object) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final EndBookCouponItem_ useDefaultId() {
        // Every model built this way shares one string id, so a controller can hold only one of
        // them without an id clash.
        super.id("endBookCouponItem");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookCouponItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookCouponItem_ that = (EndBookCouponItem_) o;

        // Null-safe: two null values count as equal, and one null does not.
        if (dedicatedData != null ? !dedicatedData.equals(that.dedicatedData) : that.dedicatedData != null) {
            return false;
        }
        // A fresh listener object makes otherwise equal models differ unless its type overrides
        // equals.
        return (listener != null) ? listener.equals(that.listener) : that.listener == null;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31 to the fifth power; after it each field is added and multiplied by 31,
        // and null fields add 0.
        int result = super.hashCode() * 28629151;
        result = (result + (dedicatedData != null ? dedicatedData.hashCode() : 0)) * 31;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final EndBookCouponItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EndBookCouponItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(final int visibilityState, final ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @Override
    public final EndBookCouponItem_ reset() {
        // Subclass fields are cleared before super.reset so a reused model starts empty.
        dedicatedData = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EndBookCouponItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookCouponItem_ spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out; only the data and the superclass state are printed.
        return "EndBookCouponItem_{" +
                "dedicatedData=" + dedicatedData +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EndBookCouponItem_ id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EndBookCouponItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @SuppressWarnings("unused")
    public final void onVisibilityChangedUntyped(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final Object holder) {
        // Untyped entry points cast the holder; anything other than a ViewBindingHolder throws
        // ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused")
    public final void onVisibilityStateChangedUntyped(final int visibilityState, final Object holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused")
    public final void unbindUntyped(Object holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.end_book_coupon;
    }

    // Builder setters under the names the end page's controller calls (as Epoxy generates them).
    public final EndBookCouponItem_ dedicatedData(app.model.DedicatedData dedicatedData) {
        // onMutation runs before the write so a change to a model already added can be caught.
        onMutation();
        this.dedicatedData = dedicatedData;
        return this;
    }

    public final EndBookCouponItem_ listener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
