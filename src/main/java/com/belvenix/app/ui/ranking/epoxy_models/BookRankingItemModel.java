/*
 * Describes one ranking row in an Epoxy list: it holds a book, its position and three callbacks,
 * and it creates the BookRankingItem view in code. When Epoxy binds the view, the model copies
 * those values onto it. The controller fills the model through the chained builder methods and
 * then adds it, and addTo uses setFlags to reject a model whose book was never set. When a view is
 * rebound against an earlier model of this type, only the values that differ are copied. Two
 * visibility states are reported to the view's visibility callback, together with the book and the
 * rank.
 */
package com.belvenix.app.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.model.RankBook;

public final class BookRankingItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * Copied to the view's rank field on bind and passed along with visibility reports. It stays 0
     * unless position(...) is called.
     */
    public int realPos;
    public RankBook book = null;
    public Function2 listener = null;
    public Function1 clickListener = null;
    public Function3 visibleChangeListener = null;
    // Tracks which attributes were assigned; bit 1 marks the required book
    public final BitSet setFlags = new BitSet(5);

    /**
     * Checks, for position i, that the model was not changed while binding, then lets the view
     * bind itself.
     */
    @Override
    public final void a(int i, Object obj) {
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookRankingItem.bind();
    }

    /**
     * The book check runs after the model has been added. book(null) also sets bit 1, so only a
     * model that never called book(...) fails.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void b(int i, Object obj) {
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object obj) {
        // Copies all five values onto the view, with no comparison against earlier state.
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        bookRankingItem.setMFlItemClick(this.clickListener);
        bookRankingItem.setVisibleChangeListener(this.visibleChangeListener);
        bookRankingItem.book = this.book;
        bookRankingItem.setListener(this.listener);
        bookRankingItem.rank = this.realPos;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code, with full parent width and a height that wraps its content
        // (-1 is MATCH_PARENT and -2 is WRAP_CONTENT).
        BookRankingItem bookRankingItem = new BookRankingItem(viewGroup.getContext());
        bookRankingItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookRankingItem;
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full span count makes each row take the whole width of a grid.
        return spanCount;
    }

    public final BookRankingItemModel withId(String str) {
        super.id(str);
        return this;
    }

    // The builder calls of RankingController: the row's book, its place in the list and its
    // callbacks (a click on the row, on the book's action, and a visibility change).
    public final BookRankingItemModel book(RankBook book) {
        this.setFlags.set(1);
        this.book = book;
        return this;
    }

    public final BookRankingItemModel position(int position) {
        this.realPos = position;
        return this;
    }

    /**
     * This two-argument callback takes the book and an int, and bind hands it to the view's
     * setListener.
     */
    public final BookRankingItemModel epoxyOnItemClickListener(Function2<? super RankBook, ? super Integer, Unit> listener) {
        this.listener = listener;
        return this;
    }

    public final BookRankingItemModel bookAction(Function1<? super String, Unit> listener) {
        this.clickListener = listener;
        return this;
    }

    public final BookRankingItemModel onItemVisibleChangeListener(Function3<? super RankBook, ? super Boolean, ? super Integer, Unit> listener) {
        this.visibleChangeListener = listener;
        return this;
    }

    /**
     * Two models are equal when the base equals holds, their positions and books match, and each
     * listener is null in both or non-null in both. Listener identity is never compared, so two
     * rows that differ only in their lambdas count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookRankingItemModel) || !super.equals(obj)) {
            return false;
        }
        BookRankingItemModel bookRankingItemModel = (BookRankingItemModel) obj;
        bookRankingItemModel.getClass();
        if (this.realPos != bookRankingItemModel.realPos) {
            return false;
        }
        RankBook rankBook = this.book;
        if (rankBook == null ? bookRankingItemModel.book != null : !rankBook.equals(bookRankingItemModel.book)) {
            return false;
        }
        if ((this.listener == null) != (bookRankingItemModel.listener == null)) {
            return false;
        }
        if ((this.clickListener == null) != (bookRankingItemModel.clickListener == null)) {
            return false;
        }
        return (this.visibleChangeListener == null) == (bookRankingItemModel.visibleChangeListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: 28629151 is 31^5, and each listener adds 1 or 0 by presence alone, so
        // models that equals treats as equal get the same hash.
        int hashCode = (((super.hashCode() * 28629151) + this.realPos) * 31) + (this.book != null ? this.book.hashCode() : 0);
        return (((((hashCode * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * These overrides forward to the base and return this, so builder calls keep chaining on the
     * same model.
     */
    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int visibleHeight, int visibleWidth, Object obj) {
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        String title = bookRankingItem.getBook().name;
        System.identityHashCode(bookRankingItem);
        super.onVisibilityChanged(heightPercent, widthPercent, visibleHeight, visibleWidth, bookRankingItem);
    }

    /**
     * Only states 5 and 6 reach the view's visibility callback, as true and false respectively,
     * along with the book and the row's rank. Every state then goes on to the base method.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        switch (i) {
            case 0: {
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 1: {
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 2: {
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 3: {
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 4: {
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 5: {
                Function3 visibleChangeListener = bookRankingItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(bookRankingItem.getBook(), Boolean.TRUE, bookRankingItem.rank);
                }
                String title = bookRankingItem.getBook().name;
                break;
            }
            case 6: {
                Function3 visibleChangeListener = bookRankingItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(bookRankingItem.getBook(), Boolean.FALSE, bookRankingItem.rank);
                }
                String title = bookRankingItem.getBook().name;
                break;
            }
            default:
                bookRankingItem.getClass();
                break;
        }
        super.onVisibilityStateChanged(i, bookRankingItem);
    }

    @Override
    public final EpoxyModel reset() {
        // Because setFlags is cleared, a reused model must call book(...) again before addTo
        // accepts it.
        this.setFlags.clear();
        this.realPos = 0;
        this.book = null;
        this.listener = null;
        this.clickListener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Only the position and the book are printed; the callbacks are left out.
        return "BookRankingItemModel_{realPos_Int=" + this.realPos + ", book_RankBook=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // The three callbacks are cleared so a recycled view no longer holds this model's lambdas.
        // The book and rank stay until the next bind overwrites them.
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        super.unbind(bookRankingItem);
        bookRankingItem.setListener(null);
        bookRankingItem.setMFlItemClick(null);
        bookRankingItem.setVisibleChangeListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * If the earlier model is of another type, every value is copied as in bind(Object). Otherwise
     * only the values that differ are set.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        BookRankingItem bookRankingItem = (BookRankingItem) obj;
        if (!(previousModel instanceof BookRankingItemModel)) {
            bookRankingItem.setMFlItemClick(this.clickListener);
            bookRankingItem.setVisibleChangeListener(this.visibleChangeListener);
            bookRankingItem.book = this.book;
            bookRankingItem.setListener(this.listener);
            bookRankingItem.rank = this.realPos;
            return;
        }
        BookRankingItemModel bookRankingItemModel = (BookRankingItemModel) previousModel;
        Function1 clickListener = this.clickListener;
        // Listeners are compared by nullness alone, as in equals, so a listener is set again only
        // when it changes between null and non-null.
        if ((clickListener == null) != (bookRankingItemModel.clickListener == null)) {
            bookRankingItem.setMFlItemClick(clickListener);
        }
        Function3 itemListener = this.visibleChangeListener;
        if ((itemListener == null) != (bookRankingItemModel.visibleChangeListener == null)) {
            bookRankingItem.setVisibleChangeListener(itemListener);
        }
        RankBook rankBook = this.book;
        // The book is compared with equals, so an equal but distinct RankBook instance is not
        // assigned again.
        if (rankBook == null ? bookRankingItemModel.book != null : !rankBook.equals(bookRankingItemModel.book)) {
            bookRankingItem.book = this.book;
        }
        Function2 listener = this.listener;
        if ((listener == null) != (bookRankingItemModel.listener == null)) {
            bookRankingItem.setListener(listener);
        }
        int i = this.realPos;
        // Rank is updated only when the position differs; moving from 3 to 4 sets rank to 4.
        if (i != bookRankingItemModel.realPos) {
            bookRankingItem.rank = i;
        }
    }
}
