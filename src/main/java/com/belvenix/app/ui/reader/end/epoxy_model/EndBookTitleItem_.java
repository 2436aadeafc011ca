/*
 * Extends EndBookTitleItem with what the controller needs for a title row backed by
 * R.layout.end_book_title_layout. It adds a default id, the state checks in a() and b(), and id,
 * layout, show, hide and span overloads that return this for chaining. It declares no fields, so
 * equals, hashCode and toString only wrap the base class's versions, and addTo checks no required
 * value.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class EndBookTitleItem_ extends EndBookTitleItem implements m0_2 {
  public EndBookTitleItem_ setDefaultId() {
    super.id("titleItem");
    return this;
  }

  @Override
  public void a(int position, Object object) {
    // Unlike the other end-page models, only the state check runs here; no view method is called
    // afterwards.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void b(int position, Object object) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getDefaultLayout() {
    // This row inflates a layout resource, unlike the other end-page models that build their view
    // in code, so layout() forwards instead of throwing.
    return R.layout.end_book_title_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EndBookTitleItem_)) return false;
    if (!super.equals(o)) return false;
    // The cast result goes unused: with no fields of its own, equality is the type check plus
    // super.equals.
    EndBookTitleItem_ that = (EndBookTitleItem_) o;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked: a super hash of 2 gives 923521 * 2 = 1847042.
    result = 923521 * result;
    return result;
  }

  @Override
  public String toString() {
    return "EndBookTitleItem_{}"
        + super.toString();
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
    // Forwards to the base class, so a caller can replace the default end_book_title_layout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback
      spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int
      visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public EpoxyModel<ViewBindingHolder> reset() {
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> hide() {
    super.hide();
    return this;
  }
}
