/*
 * Holds the state for one rank-catalog row and writes it into a RankCatalogItem view built in
 * code. setList is the only required setter: it rejects null and marks bit 2 of assignedFlags_,
 * which addTo checks. A full bind copies select, index, listener and list to the view. The
 * two-argument bind copies only the values that changed from a previous RankCatalogItemModel, and
 * unbind removes the listener.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.RankTitle;

/**
 * Epoxy model for {@link RankCatalogItem}.
 */
public final class RankCatalogItemModel extends EpoxyModel<RankCatalogItem> implements com.airbnb.epoxy.m0_2<RankCatalogItem> {
  /**
   * Only bit 2, for list, is ever set; the other setters leave the flags alone.
   */
  public final BitSet assignedFlags_ = new BitSet(4);

  public int index_Int = 0;
  public int select_Int = 0;
  public List list_List;
  public Function2<Integer, RankTitle, Unit> listener_Function2 = null;

  @Override
  public final void a(int position, RankCatalogItem target) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    target.bindRanks();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags_.get(2)) {
      throw new IllegalStateException("A value is required for list");
    }
  }

  @Override
  public final void b(int position, RankCatalogItem target) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(RankCatalogItem object) {
    object.setSelect(select_Int);
    object.setIndex(index_Int);
    object.setListener(listener_Function2);
    object.list = list_List;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new RankCatalogItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public final RankCatalogItemModel id(String key) {
    super.id(key);
    return this;
  }

  /**
   * Leaves assignedFlags_ untouched, so an index never set and one set to 0 behave the same.
   */
  public final RankCatalogItemModel setIndex(int index_Int) {
    onMutation();
    this.index_Int = index_Int;
    return this;
  }

  /**
   * The null check runs before the flag is set, so a rejected call leaves bit 2 clear and addTo
   * still fails.
   */
  public final RankCatalogItemModel setList(List list_List) {
    if (list_List == null) {
      throw new IllegalArgumentException("list cannot be null");
    }
    assignedFlags_.set(2);
    onMutation();
    this.list_List = list_List;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RankCatalogItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RankCatalogItemModel that = (RankCatalogItemModel) o;
    if (index_Int != that.index_Int) {
      return false;
    }
    if (select_Int != that.select_Int) {
      return false;
    }
    if (list_List != null ? !list_List.equals(that.list_List) : that.list_List != null) {
      return false;
    }
    return (listener_Function2 == null) == (that.listener_Function2 == null);
  }

  public final RankCatalogItemModel setListener(
      Function2<Integer, RankTitle, Unit> listener_Function2) {
    onMutation();
    this.listener_Function2 = listener_Function2;
    return this;
  }

  public final RankCatalogItemModel setSelect(int select_Int) {
    onMutation();
    this.select_Int = select_Int;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Same effect as spanSizeOverride, but returns this model's own type so calls can be chained.
   */
  public final RankCatalogItemModel setSpanSizeFrom(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + index_Int;
    result = 31 * result + select_Int;
    result = 31 * result + (list_List != null ? list_List.hashCode() : 0);
    result = 31 * result + (listener_Function2 != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(long key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RankCatalogItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, RankCatalogItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final EpoxyModel<RankCatalogItem> reset() {
    assignedFlags_.clear();
    index_Int = 0;
    select_Int = 0;
    list_List = null;
    listener_Function2 = null;
    super.reset();
    return this;
  }

  /**
   * Default showing of this model.
   */
  @Override
  public final EpoxyModel<RankCatalogItem> show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public final String toString() {
    return "RankCatalogItemModel_{"
        + "index_Int=" + index_Int
        + ", select_Int=" + select_Int
        + ", list_List=" + list_List
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(RankCatalogItem object) {
    super.unbind(object);
    object.setListener(null);
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(Number... key) {
    super.id(key);
    return this;
  }

  /**
   * Conditional showing of this model.
   */
  @Override
  public final EpoxyModel<RankCatalogItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final void bind(RankCatalogItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RankCatalogItemModel)) {
      object.setSelect(select_Int);
      object.setIndex(index_Int);
      object.setListener(listener_Function2);
      object.list = list_List;
      return;
    }

    RankCatalogItemModel that = (RankCatalogItemModel) previousModel;
    int select = select_Int;
    if (select != that.select_Int) {
      object.setSelect(select);
    }
    int index = index_Int;
    if (index != that.index_Int) {
      object.setIndex(index);
    }
    Function2<Integer, RankTitle, Unit> function2 = listener_Function2;
    if ((function2 == null) != (that.listener_Function2 == null)) {
      object.setListener(function2);
    }
    List list = list_List;
    // A list equal by elements to the old one is not reassigned, so the view keeps the old list
    // object.
    if (list != null ? !list.equals(that.list_List) : that.list_List != null) {
      object.list = list_List;
    }
  }

  @Override
  public final EpoxyModel<RankCatalogItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
