/*
 * Describes a full-width row, built in code as a MissionToActiveCenterItem, whose only state is an
 * optional toActiveCenterListener. It follows the same cycle as the other rows: addTo registers
 * the model with debug validation, bind hands the listener to the view, the a hook calls the
 * view's bind, and unbind clears the listener. With no required values there is no requiredFields
 * check, so addTo never rejects it for missing input.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import kotlin.jvm.functions.Function0;

public final class MissionToActiveCenterItemModel
        extends EpoxyModel
        implements m0_2 {
    /**
     * Optional callback that starts as null and is reset to null. Only whether it is null matters
     * to equals, hashCode and partial rebinding.
     */
    public Function0 toActiveCenterListener;

    /**
     * Every instance gets the same fixed string id, so Epoxy treats any two of them as the same
     * item.
     */
    public MissionToActiveCenterItemModel withToActiveCenterId() {
        super.id("toActiveCenterItem");
        return this;
    }

    /**
     * The view is built in buildView, so asking for a layout resource is an error.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Builds the row from the parent's context with full width and content height.
     */
    @Override
    public View buildView(ViewGroup parent) {
        MissionToActiveCenterItem view = new MissionToActiveCenterItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Returning the whole span count makes the row fill a full grid line.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Registers the model and sets up mutation validation. With no required values, nothing else
     * is checked.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Checks that the model did not change during the bind, then calls the view's bind so it
     * applies the listener that was just set.
     */
    @Override
    public void a(int position, Object object) {
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        view.bind();

    }

    /**
     * Only verifies that the model was not mutated between being added and being bound.
     */
    @Override
    public void b(int position, Object object) {
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    /**
     * The full bind sets the listener, including null, which replaces whatever a recycled view
     * held.
     */
    @Override
    public void bind(Object object) {
        ((MissionToActiveCenterItem) object).setToActiveCenterListener(toActiveCenterListener);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        // A previous model of another type gives no baseline, so the listener is set outright.
        if (!(previousModel instanceof MissionToActiveCenterItemModel)) {
            view.setToActiveCenterListener(toActiveCenterListener);
            return;
        }

        MissionToActiveCenterItemModel that = (MissionToActiveCenterItemModel) previousModel;
        // For example, a null previous listener and a non-null current one set the new listener.
        // When both are non-null, the earlier one stays on the view.
        if ((toActiveCenterListener == null)
                != (that.toActiveCenterListener == null)) {
            view.setToActiveCenterListener(toActiveCenterListener);
        }
    }

    @Override
    public void unbind(Object object) {
        // Clears the listener so the recycled view no longer holds this row's callback.
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        super.unbind(view);
        view.setToActiveCenterListener(null);
    }

    @Override
    public EpoxyModel reset() {
        // Only the listener needs clearing, since it is the sole field.
        toActiveCenterListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            Object object) {
        MissionToActiveCenterItem view = (MissionToActiveCenterItem) object;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // The braces stay empty because the listener is not printed.
        return "MissionToActiveCenterItemModel_{"
                + "}"
                + super.toString();
    }

    /**
     * Beyond base equality, the models differ only when exactly one of them has a listener.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionToActiveCenterItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionToActiveCenterItemModel that = (MissionToActiveCenterItemModel) o;

        if ((toActiveCenterListener == null)
                != (that.toActiveCenterListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Adds 1 when a listener is present; for example, base hash 1 with a listener gives
        // 28629151 + 1 = 28629152.
        result = result + (toActiveCenterListener != null ? 1 : 0);
        return result;
    }

    /**
     * The id overloads delegate to the base class and return this for chaining.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    /**
     * Fails because layout resources are not used for this view.
     */
    @Override
    public EpoxyModel layout(int layout) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel id(Number ...ids) {
        super.id(ids);
        return this;
    }

    /**
     * show, show(boolean) and hide delegate visibility to the base class and return this.
     */
    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }
}
