/*
 * Supplies the search list's footer row as an Epoxy model with no props of its own, tied to the
 * search_item_book_by_name_footer layout and a ViewBindingHolder holder. The hook b runs before
 * binding and the hook a runs after it, and each confirms through
 * validateStateHasNotChangedSinceAdded that the model was not changed after addTo. Because it adds
 * no fields, equality and hashing rest on the parent class. The other overrides only cast the
 * holder to ViewBindingHolder or call the parent and return this for chaining.
 */
package com.belvenix.app.ui.search;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

/**
 * Epoxy model subclass of {@link SearchBookFooterItem}.
 *
 * @see SearchBookFooterItem
 */
public class SearchBookFooterItem_ extends SearchBookFooterItem
    implements m0_2 {

  // Runs after the props are bound.
  @Override
  public final void a(int position, Object object) {
    // The cast only confirms the holder type, and the holder is not used afterwards; any other
    // object fails here with ClassCastException before the check runs.
    ViewBindingHolder holder = (ViewBindingHolder) object;
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Runs before the props are bound.
  @Override
  public final void b(int position, Object object) {
    ViewBindingHolder holder = (ViewBindingHolder) object;
    // This is the same check as in a, but its message points at changes made between addTo and the
    // first bind, so a failure shows which phase broke the rule.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The model is handed to the controller first, and addWithDebugValidation then records the
    // state that the two bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    // This is the layout used unless layout(int) below, which passes through to the parent, sets
    // another one.
    return R.layout.search_item_book_by_name_footer;
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public final boolean equals(Object o) {
    if (this == o) {return true;}
    // Only this subclass can match, so this method returns false for a plain SearchBookFooterItem.
    if (!(o instanceof SearchBookFooterItem_)) {
      return false;
    }
    // With no fields of its own to compare, the result is the parent's comparison.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 887503681 is 31 to the sixth power, and the product wraps on int overflow: a parent hash of
    // 3 gives 2662511043, which wraps to -1632456253.
    return super.hashCode() * 887503681;
  }

  @Override
  public final String toString() {
    return "SearchBookFooterItem_{"
        + "bookName=null"
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(EpoxyHolder holder) {
    // Both unbind overloads cast to ViewBindingHolder, so a holder of any other type throws
    // instead of reaching the parent.
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final void unbind(Object holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, EpoxyHolder holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpoxyHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @Override
  public final EpoxyModel reset() {
    // There are no extra props to clear, so only the parent state is reset.
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(Number... _epoxyIds) {
    // Each id, layout and visibility override below calls the parent and returns this as
    // EpoxyModel, so calls can be chained.
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }
}
