/*
 * Builds the full-width header row of the book detail list, which shows a Book on a
 * DetailCoverHeaderItem view created in code. The controller fills the row through book(...) and
 * listener(...); book also sets bit 0 of setFlags, and addTo refuses the model unless that bit is
 * set. On binding, bind copies the book and listener onto the view and skips values that match the
 * previous model; unbind clears the listener again. equals and hashCode use the same fields, so
 * Epoxy's diff can tell when the row changed.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import app.model.Book;

public final class DetailCoverHeaderItemModel
    extends EpoxyModel<DetailCoverHeaderItem>
    implements m0_2<DetailCoverHeaderItem> {
  /**
   * Bit 0 records that book(...) was called, even with null. reset clears it, so a reused model
   * needs book again before addTo.
   */
  public final BitSet setFlags = new BitSet(2);
  public Book book;

  /**
   * Only whether the listener is null counts in equals, hashCode and the diffing bind, so
   * replacing one non-null lambda with another is not treated as a change.
   */
  public Function0 listener = null;

  public DetailCoverHeaderItemModel() {
  }

  @Override
  public void a(int position, final DetailCoverHeaderItem view) {
    // Fails if the model was mutated during binding, then calls the view's own bind().
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bind();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the model has already been added, so a missing book shows up as an
    // IllegalStateException thrown from addTo while the controller builds.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  /**
   * The id is a fixed string, so each controller build can hold only one header row created this
   * way.
   */
  public DetailCoverHeaderItemModel detailCoverHeaderId() {
    super.id("detailCoverHeaderItem");
    return this;
  }

  public DetailCoverHeaderItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback value) {
    super.spanSizeOverride(value);
    return this;
  }

  @Override
  public void b(int position, DetailCoverHeaderItem view) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DetailCoverHeaderItem object) {
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public void bind(DetailCoverHeaderItem object, EpoxyModel<?> previousModel) {
    // If the previous model is of another type, nothing about the view is known, so every field is
    // written.
    if (!(previousModel instanceof DetailCoverHeaderItemModel)) {
      object.book = book;
      object.setListener(listener);
      return;
    }
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) previousModel;

    // Example: if both models hold equal books and both listeners are non-null, nothing is
    // written. If the old listener was null and the new one is not, only setListener runs.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The view is built in code, so the two layout methods below throw. Its width fills the parent
    // and its height follows its content.
    DetailCoverHeaderItem v = new DetailCoverHeaderItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailCoverHeaderItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCoverHeaderItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> reset() {
    // Fields and flags are cleared before the base reset, so a reused instance starts with no book
    // and no listener, and the required-book check applies again.
    setFlags.clear();
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailCoverHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) o;

    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Worked through: a base hash of 2 gives 2*923521 = 1847042. A null book gives 1847042*31 + 0
    // = 57258302, and a set listener gives 57258302*31 + 1 = 1775007363. Larger values wrap around
    // int.
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailCoverHeaderItemModel_{"
        + "book_Book=" + book
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(DetailCoverHeaderItem object) {
    super.unbind(object);
    // Clearing the listener keeps a recycled view from holding on to this row's callback.
    object.setListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole width: with 3 spans this returns 3, unless a withSpanSize
    // callback overrides it.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  // Builder setters under the names the detail controller calls (as Epoxy generates them).
  public DetailCoverHeaderItemModel book(Book book) {
    // onMutation lets Epoxy reject a change to a model that is already added. The flag marks book
    // as supplied even when the value is null.
    setFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public DetailCoverHeaderItemModel listener(Function0<kotlin.Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
