/*
 * Describes one full-width ChannelsItem row for an Epoxy list, holding a StoreRecommend and a
 * Function2 listener and building its view in code. setRecommend must run before addTo, which
 * throws otherwise; listener is a public field with no setter here. Binding copies both values
 * onto the view, or only the changed ones when the previous model is of the same class. Afterwards
 * a calls bindChannels, and unbind detaches the listeners. equals and hashCode compare recommend
 * by value but listener only by whether it is present.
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

public final class ChannelsItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 marks recommend as set, by setRecommend; addTo fails without it.
   */
  public final BitSet requiredFlags = new BitSet(2);

  /**
   * setRecommend accepts null and still marks it as set, so a null recommend passes the addTo
   * check.
   */
  public StoreRecommend recommend;

  /**
   * Only whether it is null counts in equals, hashCode and the diffing bind, so swapping one
   * non-null listener for another is not seen as a change.
   */
  public Function2 listener = null;

  /**
   * The required check runs after both add calls, so a model without recommend throws
   * IllegalStateException once it has already been added.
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
    ChannelsItem item = (ChannelsItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindChannels runs only after every property is applied, so the view sees a complete state.
    item.bindChannels();
  }

  /**
   * Only checks that the model has not changed since it was added; the cast view goes unused.
   */
  @Override
  public void b(int position, Object object) {
    ChannelsItem item = (ChannelsItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Object object) {
    ChannelsItem item = (ChannelsItem)object;
    item.setListener(listener);
    item.recommend = recommend;
  }

  @Override
  public View buildView(ViewGroup parent) {
    ChannelsItem v = new ChannelsItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ChannelsItemModel setId(String id) {
    super.id(id);
    return this;
  }

  /**
   * Sets bit 0 and calls onMutation before storing the value, then returns this for chaining.
   */
  public ChannelsItemModel setRecommend(StoreRecommend recommend) {
    requiredFlags.set(0);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  /**
   * Fills the whole row: with 3 spans it returns 3 at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelsItemModel)) return false;
    if (!super.equals(o)) return false;
    ChannelsItemModel that = (ChannelsItemModel) o;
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
   * Folds in the fields equals uses: the base hash times a constant, plus recommend's hash, then
   * times 31 plus 1 if a listener is set. For example, base 0, a null recommend and a listener
   * give 31*0+1 = 1.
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
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ChannelsItem)object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (ChannelsItem)object);
  }

  /**
   * Clears bit 0 so addTo fails until setRecommend runs again, nulls both fields, then resets the
   * base.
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
    return "ChannelsItemModel_{"
        + "recommend_StoreRecommend=" + recommend
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(Object object) {
    ChannelsItem item = (ChannelsItem)object;
    super.unbind(item);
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
   * When the previous model is another ChannelsItemModel, only the differing fields reach the
   * view; any other previous model gets a full copy and an early return.
   */
  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    ChannelsItem item = (ChannelsItem)object;
    if (!(previousModel instanceof ChannelsItemModel)) {
      item.setListener(listener);
      item.recommend = recommend;
      return;
    }
    ChannelsItemModel that = (ChannelsItemModel) previousModel;
    if ((listener == null) != (that.listener == null)) {
      item.setListener(listener);
    }
    // Null-safe: recommend is reassigned if equals says it differs or if exactly one side is null.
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

  public ChannelsItemModel setSpanSizeOverride(@org.jetbrains.annotations.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
