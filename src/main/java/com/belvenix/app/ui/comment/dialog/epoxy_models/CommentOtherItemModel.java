/*
 * Describes one full-width comment row for an Epoxy list, drawn by a CommentOtherItem view built
 * in code. A Comment is required: comment(...) sets bit 1 of setFlags, and addTo throws when that
 * bit is clear. Bind copies the listener and comment onto the view, and the two-argument bind
 * copies only the fields that differ from the previous model. Method a then tells the view to bind
 * its comment. realPos counts in equals, hashCode and the diff check, but it is never handed to
 * the view.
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

public final class CommentOtherItemModel
    extends EpoxyModel<CommentOtherItem>
    implements m0_2 {
  // bit 1 is set once a comment has been assigned
  public final BitSet setFlags = new BitSet(3);

  /**
   * Compared in equals, hashCode and the diff bind, but neither bind writes it to the view.
   */
  public int realPos;

  /**
   * Writing this field directly leaves bit 1 clear, so addTo still throws; comment(...) sets both.
   */
  public Comment comment;

  public EpoxyOnItemClickListener listener;

  /**
   * The comment stays null here, so each new model needs comment(...) before addTo.
   */
  public CommentOtherItemModel() {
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
    CommentOtherItem object = (CommentOtherItem) view;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // After the changed-state check, the view is told to bind its comment.
    object.bindComment();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo; a model given only realPos(2) and a listener gets this far
    // and then throws IllegalStateException.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for comment");
    }
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CommentOtherItem object) {
    object.setListener(listener);
    object.comment = comment;
  }

  @Override
  public void bind(CommentOtherItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CommentOtherItemModel)) {
      // With no previous model of this type, both fields are copied without comparing.
      object.setListener(this.listener);
      object.comment = comment;
    } else {
      CommentOtherItemModel that = (CommentOtherItemModel) previousModel;
      if ((this.listener == null) != (that.listener == null)) {
        object.setListener(this.listener);
      }
      // Comments are compared with equals, so an equal but distinct Comment object leaves the view
      // holding the earlier instance.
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
    View v = new CommentOtherItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void unbind(CommentOtherItem object) {
    super.unbind(object);
    // Only the listener is cleared; the view keeps its comment field until the next bind writes
    // it.
    object.setListener(null);
  }

  /** Sets the row's comment (required: marks it set for addTo). */
  public CommentOtherItemModel comment(Comment comment) {
    // A null comment throws before bit 1 is set, so the model stays unready for addTo.
    if (comment == null) {
      throw new IllegalArgumentException("comment cannot be null");
    }
    setFlags.set(1);
    onMutation();
    this.comment = comment;
    return this;
  }

  public CommentOtherItemModel realPos(int realPos) {
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public CommentOtherItemModel listener(EpoxyOnItemClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public CommentOtherItemModel withStringId(String atStringId) {
    // The id comes from the given string, so each comment row needs its own string for Epoxy to
    // tell the rows apart.
    super.id(atStringId);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(long key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<CommentOtherItem> reset() {
    // Clearing the flags means a reset model must get comment(...) again before addTo.
    setFlags.clear();
    realPos = 0;
    comment = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<CommentOtherItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<CommentOtherItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentOtherItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommentOtherItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "CommentOtherItemModel_{"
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
    if (!(o instanceof CommentOtherItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentOtherItemModel that = (CommentOtherItemModel) o;
    if (realPos != that.realPos) {
      return false;
    }
    // A null-safe comparison: two null comments match, and a null comment never matches a set one.
    if ((comment != null) ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    // Listeners count only by presence, so two models that differ only in listener instance are
    // equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash 0, realPos 2, comment hash 5 and a listener: 2, then 31 * 2 + 5 = 67, then 31
    // * 67 + 1 = 2078; larger values wrap in int arithmetic.
    result = 28629151 * result + realPos;
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }
}
