/*
 * Turns SearchBookByNameItem into an Epoxy model for one search result row, using a
 * ViewBindingHolder holder and the search_item_book_by_name layout. The chained setters book,
 * bookName and clickHandler each call onMutation before they change state, and equals and hashCode
 * read those same three values, so a change in any of them makes two models unequal. The bind
 * hooks b and a check that the model was not altered after addTo. reset sets the three values back
 * to null before resetting the parent.
 */
package com.belvenix.app.ui.search;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

/**
 * Epoxy model subclass of {@link SearchBookByNameItem}.
 *
 * @see SearchBookByNameItem
 */
public class SearchBookByNameItem_ extends SearchBookByNameItem
    implements m0_2 {

  // Runs after the props are bound.
  @Override
  public final void a(int position, Object object) {
    ViewBindingHolder holder = (ViewBindingHolder) object;
    // The cast only confirms the holder type; the check reports any change made during the bind
    // itself.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Runs before the props are bound.
  @Override
  public final void b(int position, Object object) {
    ViewBindingHolder holder = (ViewBindingHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding first lets the debug validation record the state that the bind hooks later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.search_item_book_by_name;
  }

  @Override
  public final SearchBookByNameItem_ id(CharSequence key) {
    // This narrows the return type so setters can follow in the same chain; the other id overloads
    // return EpoxyModel.
    super.id(key);
    return this;
  }

  /** The book of the row. */
  public final SearchBookByNameItem_ book(app.model.SearchBook book) {
    // onMutation runs before the write, so the library can reject a change to a model that was
    // already added before any state moves.
    onMutation();
    setBook(book);
    return this;
  }

  /** The typed name whose words are highlighted in the book's name. */
  public final SearchBookByNameItem_ bookName(String bookName) {
    onMutation();
    // Null is stored as given; reset also returns this value to null.
    setBookName(bookName);
    return this;
  }

  /** Called with the book when the row is tapped. */
  public final SearchBookByNameItem_ clickHandler(kotlin.jvm.functions.Function1<app.model.SearchBook, kotlin.Unit> clickHandler) {
    onMutation();
    // This is written straight to the field, unlike book and bookName, which go through setters.
    this.clickHandler = clickHandler;
    return this;
  }

  /**
   * This has the same effect as id(CharSequence) with a String key, but returns the narrowed type
   * for chaining.
   */
  public final SearchBookByNameItem_ setId(String s) {
    super.id(s);
    return this;
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public final boolean equals(Object o) {
    if (this == o) {return true;}
    if (!(o instanceof SearchBookByNameItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchBookByNameItem_ that = (SearchBookByNameItem_) o;
    // Each of the three props uses the same null-safe test: both null counts as equal, and
    // otherwise equals decides.
    if (clickHandler != null ? !clickHandler.equals(that.clickHandler) : that.clickHandler != null) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (bookName != null ? !bookName.equals(that.bookName) : that.bookName != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The parent hash times 31 to the fifth power plus the handler's hash is the starting value,
    // then each later value is added after multiplying by 31; a parent hash of 0, no handler, book
    // 2 and name 3 give 31*2+3 = 65.
    int result = super.hashCode() * 28629151 + (clickHandler != null ? clickHandler.hashCode() : 0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (bookName != null ? bookName.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // clickHandler is left out of this text even though it counts for equality.
    return "SearchBookByNameItem_{"
        + "book=" + book
        + ", bookName=" + bookName
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  /**
   * The untyped variants take Object and cast to ViewBindingHolder, so any other holder throws
   * ClassCastException.
   */
  @SuppressWarnings("unused")
  public final void unbindUntyped(Object holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @SuppressWarnings("unused")
  public final void onVisibilityStateChangedUntyped(int visibilityState, Object holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @SuppressWarnings("unused")
  public final void onVisibilityChangedUntyped(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @Override
  public final EpoxyModel reset() {
    // All three props go back to null first, so a reused model keeps no old book, name or handler.
    clickHandler = null;
    book = null;
    bookName = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(Number... _epoxyIds) {
    super.id(_epoxyIds);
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
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    // A resource passed here replaces search_item_book_by_name for this model.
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
