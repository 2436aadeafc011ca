/*
 * Models the spacer row of the search book list. It has no props, supplies the
 * search_book_item_space layout and uses a plain View as its holder. The hooks b and a check that
 * the model was not changed after addTo, and setSpaceItemId gives it a fixed key. With no fields,
 * equals and hashCode depend only on the base EpoxyModel, and the remaining overrides call the
 * base and return this for chaining.
 */
package com.belvenix.app.ui.search;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

/**
 * Epoxy model for the spacer item in the search book list.
 */
public final class SearchBookSpaceItemModel_ extends EpoxyModel     implements
        com.airbnb.epoxy.m0_2 {

  // Runs after the props are bound.
  @Override
  public void a(int position, Object object) {
    // The view is cast only to confirm its type; the check reports a change made while binding.
    View view = (View) object;
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Runs before the props are bound.
  @Override
  public void b(int position, Object object) {
    View view = (View) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding comes first so the validation records the state that the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(Object object) {
    // This casts to View, so a holder of any other type fails before the base unbind runs.
    super.unbind((View) object);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.search_book_item_space;
  }

  public SearchBookSpaceItemModel_ setSpaceItemId() {
    // The key is fixed, so every call gives the same id and the spacer keeps one identity across
    // rebuilds of the list.
    super.id("searchBookSpaceItem");
    return this;
  }

  @Override
  public EpoxyModel id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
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
    super.layout(layoutRes);
    return this;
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

  /**
   * There is nothing to clear beyond the base state.
   */
  @Override
  public EpoxyModel reset() {
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only another instance of this class can match, and since it has no fields the base
    // comparison decides.
    if (!(o instanceof SearchBookSpaceItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 is 31 to the fourth power, and the product wraps on int overflow: a base hash of 5000
    // gives 4617605000, which wraps to 322637704.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public String toString() {
    return "SearchBookSpaceItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      Object object) {
    // Both visibility callbacks cast the object to View first, so another holder type throws.
    super.onVisibilityStateChanged(visibilityState, (View) object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) object);
  }
}
