/*
 * Epoxy model that builds a SearchResultItem view in code and pushes a SearchBook, two click
 * callbacks and a position onto it. Epoxy calls addTo when the controller builds its models. It
 * then calls one of the two bind methods; the two-argument one receives the previously bound model
 * and pushes only the properties that changed. unbind clears the callbacks when the view is
 * released. equals and hashCode compare the book and the position, but for each callback they
 * check only whether it is null. The methods that take layout resources throw, because the view
 * has no layout resource.
 */
package com.belvenix.app.ui.search.result;

import android.view.View;
import android.view.ViewGroup;

import app.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class SearchResultItemModel extends EpoxyModel implements m0_2{
    public SearchBook book;
    public Function2 flItemClickListener;
    public Function2 listener;
    /**
     * Passed to the view through setItemIndex; because equals and hashCode include it, a model
     * whose position changes compares as changed.
     */
    public int realPosition;
    /**
     * Bit 1 stands for the book and must be set before addTo, which checks it; reset clears every
     * bit.
     */
    public final BitSet setFlags = new BitSet(5);

    public SearchResultItemModel() {
        this.realPosition = 0;
        this.listener = null;
        this.flItemClickListener = null;
    }

    @Override 
    public final void a(int i, Object obj) {
        // Checks through validateStateHasNotChangedSinceAdded that the model did not change while
        // the view at position i was being bound, then has the item call bindBook.
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        searchResultItem.bindBook();
    }

    @Override 
    public final void addTo(EpoxyController epoxyController) {
        // The book check runs only after the model has been added to the controller, so a missing
        // book throws IllegalStateException after the add.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override 
    public final void b(int i, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override 
    public final void bind(Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        // The visibility listener is cleared before the other setters run in a fixed order: item
        // click, book, listener, then index.
        searchResultItem.setVisibleChangeListener(null);
        searchResultItem.setFlItemClick(this.flItemClickListener);
        searchResultItem.setBook(this.book);
        searchResultItem.setListener(this.listener);
        searchResultItem.setItemIndex(this.realPosition);
    }

    @Override 
    public final View buildView(ViewGroup parent) {
        SearchResultItem view = new SearchResultItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each item fills the row
        // width and sizes its height to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final SearchResultItemModel withId(String ids) {
        super.id(ids);
        return this;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResultItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SearchResultItemModel that = (SearchResultItemModel) obj;
        that.getClass();
        if (this.realPosition != that.realPosition) {
            return false;
        }
        SearchBook searchBook = this.book;
        if (searchBook != null ? !searchBook.equals(that.book) : that.book != null) {
            return false;
        }
        // A callback counts only by whether it is present, so two models holding different
        // non-null lambdas still compare equal.
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        return (this.flItemClickListener == null) == (that.flItemClickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each result take a whole row in a grid.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // This mixes the same fields that equals compares. For example, with super hash h,
        // position 2, a null book, a listener and no item-click callback, the result is
        // ((((h*28629151+2)*31+0)*31+1)*31+0)*31.
        int iHashCode = (super.hashCode() * 28629151) + this.realPosition;
        SearchBook searchBook = this.book;
        return ((((((iHashCode * 31) + (searchBook != null ? searchBook.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.flItemClickListener != null ? 1 : 0)) * 31;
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

    @Override 
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // The item refreshes its root before the superclass handles the visibility change.
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.refreshRoot();
        super.onVisibilityChanged(f, f2, i, i2, searchResultItem);
    }

    @Override 
    public final void onVisibilityStateChanged(int i, Object obj) {
        // The visibility state reaches the item before the superclass sees it.
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.dispatchEvent(i);
        super.onVisibilityStateChanged(i, searchResultItem);
    }

    @Override 
    public final EpoxyModel reset() {
        // Returns every property to its constructor default and clears all set flags, so the book
        // must be set again before the next addTo.
        this.setFlags.clear();
        this.realPosition = 0;
        this.book = null;
        this.listener = null;
        this.flItemClickListener = null;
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
        // Prints only the position and the book; the callbacks are left out.
        StringBuilder sb = new StringBuilder("SearchResultItemModel_{realPos_Int=");
        sb.append(this.realPosition);
        sb.append(", book_SearchBook=");
        sb.append(this.book);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override 
    public final void unbind(Object obj) {
        // Clears the callbacks, the visibility listener and the item's recycled views after the
        // superclass unbinds.
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        super.unbind(searchResultItem);
        searchResultItem.setListener(null);
        searchResultItem.setFlItemClick(null);
        searchResultItem.setVisibleChangeListener(null);
        searchResultItem.getRecycledViews().clear();
    }

    @Override 
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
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
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override 
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override 
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        SearchResultItem content = (SearchResultItem) obj;
        // When there is no earlier model of this type to compare against, every property is pushed
        // just as bind(Object) does.
        if (!(previouslyBoundModel instanceof SearchResultItemModel)) {
            content.setVisibleChangeListener(null);
            content.setFlItemClick(this.flItemClickListener);
            content.setBook(this.book);
            content.setListener(this.listener);
            content.setItemIndex(this.realPosition);
            return;
        }
        SearchResultItemModel model = (SearchResultItemModel) previouslyBoundModel;
        model.getClass();
        Function2 function2 = this.flItemClickListener;
        // The item-click callback is reset only when exactly one side is null, so replacing one
        // non-null callback with another leaves the earlier one on the view.
        if ((function2 == null) != (model.flItemClickListener == null)) {
            content.setFlItemClick(function2);
        }
        SearchBook searchBook = this.book;
        // The book is compared with a null-safe equals and is pushed only when it differs.
        if (searchBook != null ? !searchBook.equals(model.book) : model.book != null) {
            content.setBook(this.book);
        }
        Function2 function22 = this.listener;
        if ((function22 == null) != (model.listener == null)) {
            content.setListener(function22);
        }
        int realPosition = this.realPosition;
        // For example, a previous position of 3 and a new one of 5 calls setItemIndex(5); equal
        // positions make no call.
        if (realPosition != model.realPosition) {
            content.setItemIndex(realPosition);
        }
    }
}
