/*
 * Builds a MissionWatchAdItem view in code and feeds it one required AdsItem. The ad setter stores
 * the value and marks bit 0 of assignedFields, addTo throws if that bit was never set, and reset
 * clears both. Binding copies ad_AdsItem onto the view's ad field; the overload that gets a
 * previous model copies it only when it differs. The post-bind hook a then calls the view's bind
 * so the view can work with the new value. Layout resources are refused because the view is
 * created in buildView.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import com.belvenix.app.ui.rewards.domain.AdsItem;

import java.util.BitSet;

/**
 * Epoxy model that creates a {@link MissionWatchAdItem} in code and binds its ad.
 */
public final class MissionWatchAdItemModel_ extends EpoxyModel     implements
        com.airbnb.epoxy.m0_2 {

  /**
   * There is one bit per required prop; bit 0 records that ad(...) was called, even if it was
   * called with null.
   */
  public final BitSet assignedFields = new BitSet(1);
  public AdsItem ad_AdsItem;

  @Override
  public View buildView(ViewGroup parent) {
    // Each call creates a fresh view from the parent's context, sized to wrap its content on both
    // axes.
    MissionWatchAdItem v = new MissionWatchAdItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  // Runs after the props are bound, then lets the view apply them.
  @Override
  public void a(int position, Object object) {
    MissionWatchAdItem item = (MissionWatchAdItem) object;
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // This runs only after bind has set item.ad, so the view sees the current ad; it also runs
    // after the diff bind when the ad was left unchanged.
    item.bind();
  }

  // Runs before the props are bound.
  @Override
  public void b(int position, Object object) {
    MissionWatchAdItem item = (MissionWatchAdItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the bit is checked, so an ad explicitly set to null passes; a model whose ad was never
    // set throws IllegalStateException.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for ad");
    }
  }

  @Override
  public void unbind(Object holder) {
    MissionWatchAdItem item = (MissionWatchAdItem) holder;
    super.unbind(item);
  }

  /**
   * The full bind always overwrites the view's ad, null included.
   */
  @Override
  public void bind(Object holder) {
    ((MissionWatchAdItem) holder).ad = ad_AdsItem;
  }

  @Override
  public void bind(Object holder, EpoxyModel previousModel) {
    MissionWatchAdItem item = (MissionWatchAdItem) holder;
    // A previous model of another type gives nothing to compare against, so the ad is assigned
    // unconditionally.
    if (!(previousModel instanceof MissionWatchAdItemModel_)) {
      item.ad = ad_AdsItem;
      return;
    }
    MissionWatchAdItemModel_ that = (MissionWatchAdItemModel_) previousModel;
    // The comparison is null-safe: two nulls count as equal and leave the view untouched, while ad
    // A followed by ad B, where A.equals(B) is false, assigns B.
    if ((ad_AdsItem != null ? !ad_AdsItem.equals(that.ad_AdsItem) : that.ad_AdsItem != null)) {
      item.ad = ad_AdsItem;
    }
  }

  @Override
  public int getDefaultLayout() {
    // There is no layout id because buildView creates the view, so any request for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always spans the full width; in a grid of 3 spans it takes all 3.
    return totalSpanCount;  }

  @Override
  public int getViewType() {
    // This is a fixed view type rather than one derived from a layout resource.
    return 0;  }

  @Override
  public EpoxyModel id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public MissionWatchAdItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /** Sets the ad the item shows (the setter the mission list calls). */
  public MissionWatchAdItemModel_ ad(AdsItem ad) {
    // The bit is marked before the value is stored, so addTo accepts the model even when ad is
    // null.
    assignedFields.set(0);
    this.ad_AdsItem = ad;
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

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
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Clearing the bit means a reused model must receive ad(...) again before addTo will pass.
    assignedFields.clear();
    ad_AdsItem = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  /**
   * Unlike the id overloads, this returns nothing, so it ends a call chain.
   */
  public void setId(String identifier) {
    super.id(identifier);
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MissionWatchAdItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MissionWatchAdItemModel_ that = (MissionWatchAdItemModel_) o;
    // The same null-safe rule as the diff bind applies: two models are equal when their ads are
    // equal or both null.
    if ((ad_AdsItem != null ? !ad_AdsItem.equals(that.ad_AdsItem) : that.ad_AdsItem != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The parent hash is multiplied by 31 to the fifth power and the ad's hash is added without a
    // further multiply; a parent hash of 1 with an ad hash of 5 gives 28629156, and a null ad adds
    // 0.
    int result = super.hashCode() * 28629151;
    result = result + (ad_AdsItem != null ? ad_AdsItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MissionWatchAdItemModel_{"
        + "ad_AdsItem=" + ad_AdsItem
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      Object object) {
    // Both visibility callbacks cast the object to MissionWatchAdItem before passing it on, so
    // another view type throws.
    super.onVisibilityStateChanged(visibilityState, (MissionWatchAdItem) object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionWatchAdItem) object);
  }
}
