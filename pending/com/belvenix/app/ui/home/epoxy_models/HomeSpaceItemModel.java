/*
 * Describes a spacer row for an Epoxy list. The row is inflated from the home_item_space layout
 * resource and holds no data of its own. With no fields added, its equality, hash and change
 * validation rest only on the base EpoxyModel state. Every setter forwards to the base class and
 * returns the same instance, so calls can be chained.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

public final class HomeSpaceItemModel extends EpoxyModel<View>  implements GeneratedModel<View>  {

    @Override
    public void addTo(EpoxyController modelCollector) {
      super.addTo(modelCollector);
      // After the base class registers the model with the controller, this records its hash so the
      // checks in a and b can catch later changes; Epoxy only records it when the controller has
      // debug validation on.
      addWithDebugValidation(modelCollector);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
      // Used as the layout whenever none was set through layout().
      return R.layout.home_item_space;
    }

    /**
     * Has the same effect as spanSizeOverride below, but is typed as HomeSpaceItemModel so the
     * chain can go on into homeSpaceId without a cast.
     */
    public HomeSpaceItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
      super.spanSizeOverride(spanSizeOverride);
      return this;
    }

    @Override
    public void a(int position, View holder) {
      // Runs the base-class check that the model's hash still matches the one recorded at add
      // time, reporting the given position if it differs.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void b(int position, View holder) {
      // Same check as in a, but with a message for changes made after adding and before binding.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof HomeSpaceItemModel)) return false;
      if (!super.equals(o)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The base hash scaled by a constant, wrapping silently on int overflow; since no field is
      // mixed in, models that are equal always share a hash.
      int result = super.hashCode() * 923521;
      return result;
    }

    @Override
    public String toString() {
      // The field list is empty because the model has no fields of its own, so only the base class
      // text follows it.
      return "HomeSpaceItem_{}" + super.toString();
    }

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    public HomeSpaceItemModel homeSpaceId() {
        // Every call sets the same fixed string id, so all instances set up this way share one
        // identity.
        super.id("homeSpaceItem");
        return this;
    }

    /**
     * This and the overrides below only delegate to the base class and return this typed as
     * EpoxyModel<View>, so chaining past them needs a cast to reach homeSpaceId.
     */
    @Override
    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<View> id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<View> layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EpoxyModel<View> reset() {
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<View> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<View> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<View> id(Number[] key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<View> id(long key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<View> id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }
}
