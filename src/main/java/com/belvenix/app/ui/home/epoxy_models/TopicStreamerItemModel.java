/*
 * Backs one full-width TopicStreamerItem row in an Epoxy list, holding a StoreRecommendBanner, a
 * posId string, a realPos int and two Function2 callbacks, and building the view in code. posId
 * and recommendBanner must be set through their null-rejecting setters before addTo, which throws
 * otherwise. Binding pushes posId, both callbacks and the banner onto the view, either all at once
 * or only where the previous model differs; a then calls bindView. Visibility events reach the
 * view before the base class handles them, and unbind clears both callbacks.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommendBanner;

public final class TopicStreamerItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
  /**
   * Bit 1 marks recommendBanner as set and bit 2 marks posId as set.
   */
  public final BitSet requiredFlags = new BitSet(5);

  /**
   * Compared in equals and hashCode, so a different value makes two models unequal; no setter for
   * it appears here, and neither bind copies it to the view.
   */
  public int realPos = 0;

  public StoreRecommendBanner recommendBanner;

  public String posId;

  public Function2 listener = null;

  public Function2 visibleChangeListener = null;

  /**
   * Checks posId before recommendBanner, so a model missing both reports posId; both checks come
   * after the add calls.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(2)) {
      throw new IllegalStateException("A value is required for posId");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for recommendBanner");
    }
  }

  /**
   * After binding, verifies the model did not change during the bind, then has the view build
   * itself with bindView.
   */
  @Override
  public void a(int position, Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.bindView();
  }

  @Override
  public void b(int position, Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind in a fixed order: posId, then the visibility callback, then listener, then the
   * banner.
   */
  @Override
  public void bind(Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    item.posId = posId;
    item.setVisibleChangeListener(visibleChangeListener);
    item.setListener(listener);
    item.recommendBanner = recommendBanner;
  }

  @Override
  public View buildView(ViewGroup parent) {
    TopicStreamerItem v = new TopicStreamerItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public TopicStreamerItemModel setId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Compares realPos first, then recommendBanner and posId by null-safe equals, then the two
   * callbacks by presence only.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopicStreamerItemModel)) return false;
    if (!super.equals(o)) return false;
    TopicStreamerItemModel that = (TopicStreamerItemModel) o;
    if (realPos != that.realPos) {
      return false;
    }
    if (recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null) return false;
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) return false;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * realPos is added without the 31 factor, then banner, posId and the two callback flags are each
   * folded in as 31*result + value. For example, base 0, realPos 2, a null banner and posId, and
   * both callbacks set give 2, 62, 1922, 59583, 1847074.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + realPos;
    result = 31 * result + (recommendBanner != null ? recommendBanner.hashCode() : 0);
    result = 31 * result + (posId != null ? posId.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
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

  /**
   * logRootState runs on the view before the base class receives the visibility change.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    item.logRootState();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
  }

  /**
   * The view gets the new visibility state through dispatchVisibilityState before the base class
   * does.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    item.dispatchVisibilityState(visibilityState);
    super.onVisibilityStateChanged(visibilityState, item);
  }

  /**
   * Clears all flags, so posId and recommendBanner must be set again before addTo; realPos goes
   * back to 0 and the other fields to null.
   */
  @Override
  public EpoxyModel reset() {
    requiredFlags.clear();
    realPos = 0;
    recommendBanner = null;
    posId = null;
    listener = null;
    visibleChangeListener = null;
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
    return "TopicStreamerItemModel_{"
        + "realPos_Int=" + realPos
        + ", recommendBanner_StoreRecommendBanner=" + recommendBanner
        + ", posId_String=" + posId
        + "}"
        + super.toString();
  }

  /**
   * Drops both callbacks after the base unbind, so a recycled view keeps neither.
   */
  @Override
  public void unbind(Object object) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    super.unbind(item);
    item.setListener(null);
    item.setVisibleChangeListener(null);
  }

  /**
   * Throws IllegalArgumentException on null before bit 1 or the field changes; otherwise it calls
   * onMutation, then stores the value.
   */
  public TopicStreamerItemModel recommendBanner(StoreRecommendBanner recommendBanner) {
    if (recommendBanner == null) {
      throw new IllegalArgumentException("recommendBanner cannot be null");
    }
    requiredFlags.set(1);
    onMutation();
    this.recommendBanner = recommendBanner;
    return this;
  }

  public TopicStreamerItemModel posId(String posId) {
    if (posId == null) {
      throw new IllegalArgumentException("posId cannot be null");
    }
    requiredFlags.set(2);
    onMutation();
    this.posId = posId;
    return this;
  }

  /**
   * Unlike the required setters, this one allows null and sets no flag; the diffing bind forwards
   * it only when its presence changes.
   */
  public TopicStreamerItemModel listener(Function2 listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public TopicStreamerItemModel visibleChangeListener(Function2 visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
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

  /**
   * With another TopicStreamerItemModel as the previous model, only differing fields go to the
   * view; any other previous model gets the full copy and an early return.
   */
  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    TopicStreamerItem item = (TopicStreamerItem)object;
    if (!(previousModel instanceof TopicStreamerItemModel)) {
      item.posId = posId;
      item.setVisibleChangeListener(visibleChangeListener);
      item.setListener(listener);
      item.recommendBanner = recommendBanner;
      return;
    }
    TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) {
      item.posId = posId;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      item.setVisibleChangeListener(visibleChangeListener);
    }
    if ((listener == null) != (that.listener == null)) {
      item.setListener(listener);
    }
    if (realPos != that.realPos) {
      item.getClass();
    }
    // recommendBanner is reassigned when equals says it differs or when exactly one side is null.
    if (recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null) {
      item.recommendBanner = recommendBanner;
    }
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public TopicStreamerItemModel setSpanSizeOverride(@org.jetbrains.annotations.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
