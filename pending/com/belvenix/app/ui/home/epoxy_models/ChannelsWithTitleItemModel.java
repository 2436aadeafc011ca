/*
 * Backs one full-width ChannelsWithTitleItem row in an Epoxy list with a StoreRecommend and a
 * Function2 listener, creating the view in code rather than from a layout. addTo requires
 * setRecommend to have run first; listener has no setter here and is set as a public field.
 * Binding copies both values onto the view, or just the changed ones after a previous model of
 * this class. Afterwards a calls bindChannels, and unbind detaches the callback and touch
 * listener. Equality and hashing treat recommend by value and listener by presence alone.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

public final class ChannelsWithTitleItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 marks recommend as set, by setRecommend; addTo throws without it.
   */
  public final BitSet requiredFlags = new BitSet(2);

  /**
   * setRecommend accepts null and still counts it as set, so addTo lets a null recommend through.
   */
  public StoreRecommend recommend;

  /**
   * A change between two non-null listeners is invisible to equals, hashCode and the diffing bind,
   * since each of them only checks for null.
   */
  public Function2 listener = null;

  /**
   * Both add calls happen before the flag check, so a missing recommend throws
   * IllegalStateException after the model is added.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void a(int position, Object object) {
    ChannelsWithTitleItem item = (ChannelsWithTitleItem)object;
    // Throws if fields changed during binding; bindChannels then sees the final values.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.bindChannels();
  }

  /**
   * Runs only the post-add change check; nothing is done with the view.
   */
  @Override
  public void b(int position, Object object) {
    ChannelsWithTitleItem item = (ChannelsWithTitleItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind with no comparison: listener goes through setListener, and recommend is written
   * straight to the view's field.
   */
  @Override
  public void bind(Object object) {
    ChannelsWithTitleItem item = (ChannelsWithTitleItem)object;
    item.setListener(listener);
    item.recommend = recommend;
  }

  /**
   * Full width and wrap-content height; getDefaultLayout and layout throw because the view never
   * comes from a resource.
   */
  @Override
  public View buildView(ViewGroup parent) {
    ChannelsWithTitleItem v = new ChannelsWithTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ChannelsWithTitleItemModel setId(String id) {
    super.id(id);
    return this;
  }

  /**
   * Marks bit 0 and signals onMutation before writing the field; returns this so calls chain.
   */
  public ChannelsWithTitleItemModel setRecommend(StoreRecommend recommend) {
    requiredFlags.set(0);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  /**
   * Takes every span, so a 4-span grid gets 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * After the class and base state match, recommend.equals decides; a null recommend equals only
   * another null one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelsWithTitleItemModel)) return false;
    if (!super.equals(o)) return false;
    ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) o;
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Uses the same fields as equals. For example, base hash 0, a non-null recommend hashing to 5
   * and no listener give 31*5+0 = 155.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ChannelsWithTitleItem)object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (ChannelsWithTitleItem)object);
  }

  /**
   * Clears the flags before nulling the fields and resetting the base, so setRecommend must run
   * again before the next addTo.
   */
  @Override
  public EpoxyModel reset() {
    requiredFlags.clear();
    recommend = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    return "ChannelsWithTitleItemModel_{"
        + "recommend_StoreRecommend=" + recommend
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(Object object) {
    ChannelsWithTitleItem item = (ChannelsWithTitleItem)object;
    super.unbind(item);
    // Drops the callback and the touch listener so the recycled view holds no stale listener.
    item.setListener(null);
    item.removeTouchListener();
  }

  @Override
  public EpoxyModel id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Against a previous ChannelsWithTitleItemModel only differing fields are pushed; any other
   * previous model triggers a full copy and returns.
   */
  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    ChannelsWithTitleItem item = (ChannelsWithTitleItem)object;
    if (!(previousModel instanceof ChannelsWithTitleItemModel)) {
      item.setListener(listener);
      item.recommend = recommend;
      return;
    }
    ChannelsWithTitleItemModel that = (ChannelsWithTitleItemModel) previousModel;
    // setListener runs only when a listener appears or disappears, not when one non-null listener
    // replaces another.
    if ((listener == null) != (that.listener == null)) {
      item.setListener(listener);
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      item.recommend = recommend;
    }
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public ChannelsWithTitleItemModel setSpanSizeOverride(@org.jetbrains.annotations.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
