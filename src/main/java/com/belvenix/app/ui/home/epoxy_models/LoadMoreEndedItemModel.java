/*
 * Shows the end-of-list marker, a LoadMoreEndedItem view built in code that takes no data from its
 * model. The only view work happens in a, which after the hash check asks the view to show its
 * ended text. bind, the diffing bind and unbind add nothing beyond the base class. With no fields,
 * equality, hash and validation depend only on base EpoxyModel state, and each item fills a whole
 * grid row.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class LoadMoreEndedItemModel extends EpoxyModel<LoadMoreEndedItem>

        implements com.airbnb.epoxy.m0_2<LoadMoreEndedItem> {

    /**
     * Neither constructor sets any state, so both produce identical models.
     */
    public LoadMoreEndedItemModel() {}

    // Alternate constructor; the argument is not used.
    public LoadMoreEndedItemModel(int ignored) {}

    @Override

    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // There are no required fields, so nothing is checked after registration.
        addWithDebugValidation(modelCollector);

    }

    @Override
    public View buildView(ViewGroup parent) {
        // Width fills the parent and height follows the content.
        LoadMoreEndedItem v = new LoadMoreEndedItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }


    @Override

    public int getDefaultLayout() {
        // Views come only from buildView, so requesting a layout resource throws, as layout()
        // below does.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void a(int tootalModelsAfter, LoadMoreEndedItem view) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", tootalModelsAfter);
        // This is the one place the view is told to show its text, since both bind methods do
        // nothing.
        view.showEndedText();
    }

    @Override
    public void b(int copyNum, LoadMoreEndedItem imageView) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", copyNum);
    }

    @Override

    public void bind(LoadMoreEndedItem object) {

    }

    /**
     * Nothing is ever copied, so binding against any predecessor, of this type or another, leaves
     * the view untouched.
     */
    @Override
    public void bind(LoadMoreEndedItem imageView, EpoxyModel<?> prev) {
        if (!(prev instanceof LoadMoreEndedItemModel)) {
            bind(imageView);
            return;
        }

    }

    @Override
    public void unbind(LoadMoreEndedItem object) {
        super.unbind(object);


    }


    public LoadMoreEndedItemModel withId(String id) {
        super.id(id);
        return this;
    }


    public LoadMoreEndedItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> reset() {


        // No fields of its own, so only the base state is reset.
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadMoreEndedItemModel)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Only the base hash scaled by a constant, so equal models hash alike; the int product may
        // overflow and wrap.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public String toString() {
        return "LoadMoreEndedItemModel_{" +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreEndedItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadMoreEndedItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    @Override
    public EpoxyModel<LoadMoreEndedItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(Number[] key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(long key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans every column so the marker sits on its own row; in Epoxy an override set
        // through withSpanSizeOverride is used instead.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Every instance reports the same constant view type.
        return 0;
    }
}
