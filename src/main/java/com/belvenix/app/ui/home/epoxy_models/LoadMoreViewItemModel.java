/*
 * An Epoxy model for a footer row inflated from the base_footer layout resource; it carries no
 * data of its own. addTo and the a and b hooks only run Epoxy's debug validation of the model's
 * state. equals and hashCode rest entirely on the base model, and the id, show, hide, span and
 * layout overrides return the model so calls can be chained. Unlike a model that builds its view
 * in code, this one accepts a layout override.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

public final class LoadMoreViewItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    public LoadMoreViewItemModel() {
    }

    /**
     * There is no field to bind; this only checks that the model has not changed since it was
     * added.
     */
    @Override
    public final void a(int position, Object o) {
        View view = (View) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final void b(int position, Object o) {
        View view = (View) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Lets a caller replace base_footer with another layout resource.
     */
    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Returns the concrete type so setSpanSize or other calls can follow in a chain.
     */
    public final LoadMoreViewItemModel id(String id) {
        super.id(id);
        return this;
    }

    public final LoadMoreViewItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * With no fields of its own, two instances are equal exactly when the base model considers
     * them equal, e.g. when they share an id and layout.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LoadMoreViewItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the base hash contributes, scaled by a fixed multiplier, so the result stays consistent
     * with equals.
     */
    @Override
    public final int hashCode() {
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

    /**
     * Used when no layout override was given.
     */
    @Override
    public final int getDefaultLayout() {
        return R.layout.base_footer;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) view);
    }

    /**
     * Only casts the view and forwards the state; no listener is called.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (View) view);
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

    /**
     * The braces are empty because the model has no fields of its own.
     */
    @Override
    public final String toString() {
        return "LoadMoreViewItem_{}" + super.toString();
    }

    /**
     * Nothing was attached to the view, so unbinding only forwards to the base model.
     */
    @Override
    public final void unbind(Object view) {
        super.unbind((View) view);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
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
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence[] keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    // the argument is not used
    public LoadMoreViewItemModel(int value) {
    }
}
