/*
 * Describes one full-width comment row for an Epoxy list, drawn by a CommentSelfItem view built in
 * code. The comment(...) setter is mandatory: it sets bit 1 of setFlags, and addTo throws while
 * that bit is clear. Bind puts the listener and comment on the view, and the two-argument bind
 * updates only what differs from the previous model. Method a then calls the view's bindComment.
 * realPos takes part in equals, hashCode and the diff check but never reaches the view.
 */
package com.belvenix.app.ui.comment.dialog.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.domain.comment.Comment;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener;

import java.util.BitSet;

public final class CommentSelfItemModel
    extends EpoxyModel<CommentSelfItem>
    implements m0_2 {
  // bit 1 is set once a comment has been assigned
  public final BitSet setFlags = new BitSet(3);

  /**
   * Used in equals, hashCode and the diff bind only; no bind copies it to the view.
   */
  public int realPos;

  /**
   * Assigning here directly does not set bit 1, so addTo would still throw; use comment(...).
   */
  public Comment comment;

  public EpoxyOnItemClickListener listener;

  /**
   * No comment is set here, so comment(...) must be called before the model is added.
   */
  public CommentSelfItemModel() {
    super();
    realPos = 0;
    listener = null;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void a(int position, Object view) {
    CommentSelfItem object = (CommentSelfItem) view;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    // Runs after the changed-state check and tells the view to bind its comment.
    object.bindComment();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after super.addTo: a model built with only realPos(4) reaches this point and throws
    // IllegalStateException.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for comment");
    }
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CommentSelfItem object) {
    object.setListener(listener);
    object.comment = comment;
  }

  @Override
  public void bind(CommentSelfItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CommentSelfItemModel)) {
      // A previous model of another type, or none of this type, means both fields are copied
      // outright.
      object.setListener(this.listener);
      object.comment = comment;
    } else {
      CommentSelfItemModel that = (CommentSelfItemModel) previousModel;
      if ((this.listener == null) != (that.listener == null)) {
        object.setListener(this.listener);
      }
      // Equality rather than identity: a new but equal Comment is not copied, so the view keeps
      // the older object.
      if ((comment != null) ? !comment.equals(that.comment) : that.comment != null) {
        object.comment = comment;
      }
      if (realPos != that.realPos) {
        // the view holds no state for the position
      }
    }
  }

  @Override
  public void b(int position, Object view) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public View buildView(ViewGroup parent) {
    View v = new CommentSelfItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void unbind(CommentSelfItem object) {
    super.unbind(object);

    // The comment is not cleared, so the view holds it until the next bind replaces it.
    object.setListener(null);
  }

  /** Sets the row's comment (required: marks it set for addTo). */
  public CommentSelfItemModel comment(Comment comment) {
    // Rejects null before touching setFlags, leaving the model unready for addTo.
    if (comment == null) {
      throw new IllegalArgumentException("comment cannot be null");
    }
    setFlags.set(1);
    onMutation();
    this.comment = comment;
    return this;
  }

  public CommentSelfItemModel realPos(int realPos) {
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public CommentSelfItemModel listener(EpoxyOnItemClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Sets the Epoxy id from the string; two rows with the same string would share one id.
   */
  public CommentSelfItemModel withStringId(String atStringId) {
    super.id(atStringId);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(long key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<CommentSelfItem> reset() {
    // With the flags cleared, comment(...) is required again before this model can be added.
    setFlags.clear();
    realPos = 0;
    comment = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<CommentSelfItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<CommentSelfItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentSelfItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommentSelfItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "CommentSelfItemModel_{"
        + "realPos_Int=" + realPos
        + ", comment_Comment=" + comment
        + ", listener_EpoxyOnItemClickListener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CommentSelfItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentSelfItemModel that = (CommentSelfItemModel) o;
    if (realPos != that.realPos) {
      return false;
    }
    // Null-safe: both null counts as equal, and only one null counts as different.
    if ((comment != null) ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    // Only the presence of a listener matters, not which instance is held.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash 1, realPos 0, comment hash 3 and no listener: 28629151, then 31 * 28629151 +
    // 3 = 887503684, then 31 * 887503684 + 0, which wraps in int arithmetic.
    result = 28629151 * result + realPos;
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }
}
