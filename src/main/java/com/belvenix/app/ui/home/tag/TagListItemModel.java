/*
 * An Epoxy model that feeds a SearchBook and two callbacks into a TagListItem view built in code.
 * Its fluent setters call onMutation before storing a value, and book() also sets flag bit 1,
 * which addTo requires. Binding pushes every field, or only the changed ones when the previous
 * model is of this type. unbind clears the callbacks. Visibility events are handed to the view's
 * logState and dispatchEvent.
 */
package com.belvenix.app.ui.home.tag;

import app.book.model.SearchBook;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TagListItemModel
extends EpoxyModel
implements m0_2 {

  public SearchBook book;
  /**
   * Only bit 1 is used: book() sets it, addTo checks it and reset clears it.
   */
  public final BitSet changedFlags = new BitSet(5);

  public Function1 listener = null;

  public Function2 flItemClick = null;

  public TagListItemModel() {
    super();
  }

  /**
   * Validates that the model was not changed during binding, then calls bindBook on the view once
   * its fields are assigned.
   */
  @Override
  public final void a(int p1, Object p2) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    ((TagListItem)p2).bindBook();
  }

  /**
   * Throws unless book() was called since the last reset; calling book(null) still sets the flag
   * and passes.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!changedFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public final void b(int p1, Object p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        p1);
  }

  /**
   * The view's visible-change listener is always set to null, and the other fields are copied from
   * the model.
   */
  @Override
  public final void bind(Object p1) {
    ((TagListItem)p1).setVisibleChangeListener(null);
    ((TagListItem)p1).setFlItemClick((Function2)this.flItemClick);
    ((TagListItem)p1).book = this.book;
    ((TagListItem)p1).setListener((Function1)this.listener);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    TagListItem view =  new TagListItem(parent.getContext());
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the item fills the parent's width and wraps
    // its content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1,-2));
    return view;
  }

  /**
   * onMutation lets Epoxy check the change against the model's added state before the field is
   * written.
   */
  public final TagListItemModel book(SearchBook book) {
    onMutation();
    this.book = book;
    changedFlags.set(1);
    return this;
  }

  /**
   * Sets no flag, so the listener is optional for addTo.
   */
  public final TagListItemModel listener(Function1<? super SearchBook, kotlin.Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public final TagListItemModel flItemClick(Function2<? super String, ? super String, kotlin.Unit> flItemClick) {
    onMutation();
    this.flItemClick = flItemClick;
    return this;
  }

  public final TagListItemModel withId(String str) {
    super.id(str);
    return this;
  }

  /**
   * book is compared by value and the two callbacks only by null-ness, so different non-null
   * lambdas count as equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TagListItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TagListItemModel that = (TagListItemModel) o;
    if (book == null)
    {
      if (that.book != null)
      {
        return false;
      }
    } else {
      if (!book.equals(that.book))
      {
        return false;
      }
    }
    if ((this.listener == null) != (that.listener == null)) {
      return false;
    }
    if ((this.flItemClick == null) != (that.flItemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The flItemClick term is multiplied by 961, which is 31 squared, rather than 31; the result
   * still depends only on the fields equals compares.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 887503681 * result;
    result += (book != null ? book.hashCode() : 0);
    result = 31 * result + (this.listener != null ? 1 : 0);
    result = 961 * result + (this.flItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public final EpoxyModel layout(int i) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Asks the view to log its state before the base class handles the change.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object j) {
    ((TagListItem)j).logState();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, j);
  }

  /**
   * Hands the raw visibility state integer to the view unchanged, then to super.
   */
  @Override
  public final void onVisibilityStateChanged(int i, Object j) {
    ((TagListItem)j).dispatchEvent(i);
    super.onVisibilityStateChanged(i, j);
  }

  /**
   * Clears the flag, so addTo throws until book() is called again.
   */
  @Override
  public final EpoxyModel reset() {
    this.changedFlags.clear();
    this.book = null;
    this.listener = null;
    this.flItemClick = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final String toString() {
    return "TagListItemModel_{realPos_Int=" + 0 + ", book_SearchBook=" + this.book + "}" + super.toString();
  }

  /**
   * Only the callbacks are detached; the book stays assigned on the view.
   */
  @Override
  public final void unbind(Object p1) {
    super.unbind(p1);
    ((TagListItem)p1).setListener((Function1)null);
    ((TagListItem)p1).setVisibleChangeListener(null);
    ((TagListItem)p1).setFlItemClick((Function2)null);
  }

  @Override
  public final EpoxyModel id(Number[] arr) {
    super.id(arr);
    return this;
  }

  @Override
  public final EpoxyModel show(boolean z) {
    super.show(z);
    return this;
  }

  @Override
  public final EpoxyModel id(long j, long j2) {
    super.id(j, j2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence, CharSequence[] arr) {
    super.id(charSequence, arr);
    return this;
  }

  /**
   * Same types lead to a partial bind that never touches the visible-change listener. A new
   * non-null flItemClick replacing an old non-null one is not pushed, because only null-ness is
   * compared.
   */
  @Override
  public final void bind(Object p1, EpoxyModel previousModel) {
    if (!(previousModel instanceof TagListItemModel)) {
      ((TagListItem)p1).setVisibleChangeListener(null);
      ((TagListItem)p1).setFlItemClick((Function2)this.flItemClick);
      ((TagListItem)p1).book = this.book;
      ((TagListItem)p1).setListener((Function1)this.listener);
      return;
    }
    TagListItemModel that = (TagListItemModel) previousModel;
    if ((this.flItemClick == null) != (that.flItemClick == null))
    {
      ((TagListItem)p1).setFlItemClick((Function2)this.flItemClick);
    }
    if (book == null)
    {
      if (that.book != null)
      {
        ((TagListItem)p1).book = this.book;
      }
    } else {
      if (!book.equals(that.book))
      {
        ((TagListItem)p1).book = this.book;
      }
    }
    if ((this.listener == null) != (that.listener == null))
    {
      ((TagListItem)p1).setListener((Function1)this.listener);
    }
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence, long j) {
    super.id(charSequence, j);
    return this;
  }

  /**
   * Spans all columns, so each tag row takes a full grid row.
   */
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
