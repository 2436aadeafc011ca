/*
 * Describes one book row for an Epoxy list: it builds a BookGenreListItem view in code, copies the
 * book and two callbacks onto it when bound, and clears the callbacks on unbind. The builder
 * methods fill the fields, and addTo insists that the book was given. equals, hashCode and the
 * partial bind all compare the same state, so Epoxy's diffing and the partial bind agree on when a
 * row has changed. Listeners count only as present or absent, never by identity.
 */
package com.belvenix.app.ui.genre.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.SearchBook;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookGenreListItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    public SearchBook book;
    /**
     * Only bit 1 is used: book() sets it, addTo checks it and reset clears it.
     */
    public final BitSet assignedFlags;
    public Function1 listener = null;
    public Function2 itemClickListener = null;

    public BookGenreListItemModel() {
        assignedFlags = new BitSet(5);
    }

    @Override
    public void a(int i, @NonNull java.lang.Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        item.bindBook();
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public void b(int i, @NonNull Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull EpoxyModel previousModel) {
        if (!(previousModel instanceof BookGenreListItemModel)) {
            bind((BookGenreListItem) obj);
            return;
        }
        BookGenreListItem item = (BookGenreListItem) obj;
        BookGenreListItemModel genreListItemModel = (BookGenreListItemModel) previousModel;
        // Callbacks are compared only by null-ness, so replacing one non-null lambda with another
        // does not re-set it here.
        if ((itemClickListener == null) != (genreListItemModel.itemClickListener == null)) {
            item.setFlItemClick(itemClickListener);
        }
        SearchBook searchBook = book;
        // Null-safe equality: a null book against a non-null one, or two unequal books, counts as
        // a change.
        if (searchBook == null ? genreListItemModel.book != null : !searchBook.equals(genreListItemModel.book)) {
            item.book = book;
        }
        if ((listener == null) != (genreListItemModel.listener == null)) {
            item.setListener(listener);
        }
    }

    @Override
    public void bind(@NonNull Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        item.setVisibleChangeListener(null);
        item.setFlItemClick(itemClickListener);
        item.book = book;
        item.setListener(listener);
    }

    // The builder calls of GenreMoreController: the row's book, its click and its tag click.
    public BookGenreListItemModel book(SearchBook book) {
        this.book = book;
        this.assignedFlags.set(1);
        return this;
    }

    public BookGenreListItemModel listener(kotlin.jvm.functions.Function1<? super SearchBook, kotlin.Unit> listener) {
        this.listener = listener;
        return this;
    }

    public BookGenreListItemModel flItemClick(kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BookGenreListItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        BookGenreListItem view = new BookGenreListItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // wraps its content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookGenreListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookGenreListItemModel genreListItemModel = (BookGenreListItemModel) o;
        if (book != null ? !book.equals(genreListItemModel.book) : genreListItemModel.book != null) {
            return false;
        }
        if ((listener == null) != (genreListItemModel.listener == null)) {
            return false;
        }
        return (itemClickListener == null) == (genreListItemModel.itemClickListener == null);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns its first argument; with Epoxy's order of total span count, position and item count,
     * the row spans the full grid width.
     */
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 887503681) + (book != null ? book.hashCode() : 0)) * 31)
                + (listener != null ? 1 : 0)) * 31;
        return (hashCode + (itemClickListener != null ? 1 : 0)) * 31;
    }

    /**
     * hide, show, id and spanSizeOverride defer to EpoxyModel and return this so builder calls can
     * chain.
     */
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @NonNull
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        BookGenreListItem bookGenreListItem = (BookGenreListItem) obj;
        bookGenreListItem.logState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookGenreListItem);
    }

    @Override
    public void onVisibilityStateChanged(int i, Object obj) {
        BookGenreListItem bookGenreListItem = (BookGenreListItem) obj;
        bookGenreListItem.onVisibilityEvent(i);
        super.onVisibilityStateChanged(i, bookGenreListItem);
    }

    public EpoxyModel reset() {
        // Clearing the flags makes addTo throw again until book() is called once more.
        assignedFlags.clear();
        book = null;
        listener = null;
        itemClickListener = null;
        super.reset();
        return this;
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @NonNull
    public String toString() {
        // realPos_Int=0 is fixed text, not read from any field.
        return "BookGenreListItemModel_{realPos_Int=0, book_SearchBook=" + book + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        super.unbind(item);
        item.setListener(null);
        item.setFlItemClick(null);
        item.setVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel id(@NonNull Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public EpoxyModel id(@NonNull CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(@NonNull CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public EpoxyModel id(@NonNull CharSequence charSequence, @NonNull CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }
}
