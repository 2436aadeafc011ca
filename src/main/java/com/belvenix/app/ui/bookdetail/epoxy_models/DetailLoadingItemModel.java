/*
 * Builds a loading row for the book detail list that has no data of its own and is inflated from
 * the book_detail_item_loading layout resource. The controller only gives it an id and,
 * optionally, a span-size override before adding it. With no fields, binding does only the
 * mutation checks, and equality depends only on the base model state.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import dmw.mangacat.app.R;

public final class DetailLoadingItemModel
    extends EpoxyModel<View>
    implements m0_2<View> {

  @Override
  public void a(int position, android.view.View view) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No fields are required, so addTo never fails on a missing value here.
    addWithDebugValidation(controller);
  }

  public DetailLoadingItemModel detailLoadingId() {
    // The id is a fixed string, so the diff recognises the loading row across rebuilds. Two
    // loading rows in one build would share the same id.
    super.id("detailLoadingItem");
    return this;
  }

  public DetailLoadingItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback value) {
    super.spanSizeOverride(value);
    return this;
  }

  @Override
  public void b(int position, android.view.View view) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getDefaultLayout() {
    // This model is inflated from a layout resource, unlike the models built in code, so
    // layout(int) below may swap in another resource.
    return R.layout.book_detail_item_loading;
  }

  @Override
  public EpoxyModel<View> layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<View> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<View> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<View> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<View> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<View> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<View> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View object) {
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
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailLoadingItemModel)) {
      return false;
    }
    // With no fields, two loading models are equal whenever the base comparison says so.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // The result is just the base hash times 923521; for example, a base hash of 1 gives 923521.
    return result;
  }

  @Override
  public String toString() {
    return "DetailLoadingItem_{"
        + "}"
        + super.toString();
  }
}
