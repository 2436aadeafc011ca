/*
 * Describes one full-width comment header row for an Epoxy list, using a CommentHeaderItem view
 * built in code rather than from a layout resource. The model holds a single click listener. Bind
 * hands it to the view, the two-argument bind hands it over again only when it switches between
 * null and non-null, and unbind clears it. Method a attaches the view's click handler, which
 * forwards code 4 to the view's listener and reports the click for tracking. Equality and hashing
 * look only at whether a listener is present, and withCommentHeadId gives every header the same
 * fixed id.
 */
package com.belvenix.app.ui.comment.dialog.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener;

public final class CommentHeaderItemModel
    extends EpoxyModel<CommentHeaderItem>
    implements m0_2 {
  /**
   * Public, so a direct write skips the onMutation call that the listener(...) setter makes.
   */
  public EpoxyOnItemClickListener listener;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the row span the whole grid: with 3 spans it takes all 3, so
    // nothing sits beside the header.
    return totalSpanCount;
  }

  @Override
  public void a(int position, Object view) {
    CommentHeaderItem object = (CommentHeaderItem) view;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The handler reads the listener from the view at click time, not from this model, so it sees
    // whatever bind or unbind last set there; after unbind, a click only reaches the tracking
    // call.
    object.setOnClickListener(v -> {
      // Click code 4 goes to the item's listener, as the shared click handler does for it.
      if (object.getListener() != null) {
        object.getListener().onClick(4, null, null, null);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    // Views come from buildView, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CommentHeaderItem object) {
    object.setListener(listener);
  }

  @Override
  public void bind(CommentHeaderItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CommentHeaderItemModel)) {
      object.setListener(listener);
    } else {
      CommentHeaderItemModel that = (CommentHeaderItemModel) previousModel;
      // Only a switch between null and non-null sets the listener again; a different non-null
      // listener leaves the view's current one in place, which is the same test equals uses.
      if ((listener == null) != (that.listener == null)) {
        object.setListener(listener);
      }
    }
  }

  @Override
  public void b(int position, Object view) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public View buildView(ViewGroup parent) {
    View v = new CommentHeaderItem(parent.getContext());
    // Full parent width, height sized to content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void unbind(CommentHeaderItem object) {
    super.unbind(object);
    // Clearing the listener means a view reused for another row does not keep this model's
    // listener.
    object.setListener(null);
  }

  public CommentHeaderItemModel listener(EpoxyOnItemClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public CommentHeaderItemModel withCommentHeadId() {
    // A fixed string id, so every header built through this method shares one id across rebuilds.
    super.id("commentHeadItem");
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(long key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<CommentHeaderItem> reset() {
    // Clears the listener before the base reset so the model returns to its constructed state.
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<CommentHeaderItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentHeaderItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommentHeaderItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "CommentHeaderItemModel_{"
        + "listener_EpoxyOnItemClickListener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CommentHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentHeaderItemModel that = (CommentHeaderItemModel) o;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 when a listener is set and 0 otherwise; with a base hash of 2 and a listener, the
    // result is 28629151 * 2 + 1 = 57258303.
    result = 28629151 * result + (listener != null ? 1 : 0);
    return result;
  }
}
