/*
 * Describes one full-width book row for an Epoxy list. The controller fills the model through the
 * setters, and addTo rejects it unless book, sensorData and recommend were set. buildView creates
 * a BookTopTagItem in code, and bind copies the model's fields onto that view. The two-argument
 * bind compares against the previously bound model and writes only what changed, judging the
 * listeners by nullness alone. Visibility states reach the view's visibleChangeListener, and
 * unbind clears both listeners so a recycled view keeps no callbacks from this row.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import app.book.model.SearchBook;
import app.model.StoreRecommend;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.ItemSensorData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookTopTagItemModel
        extends EpoxyModel
        implements GeneratedModel {
    public SearchBook book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    public Function1 visibleChangeListener;
    public Function2 listener;
    /**
     * Bits 1, 2 and 3 mark that book, recommend and sensorData were set, and no other bit is set
     * or checked. A setter marks its bit even when it is passed null, so book(null) still passes
     * the check in addTo.
     */
    public final BitSet requiredFieldsSet = new BitSet(6);
    /**
     * Compared in equals and hashCode and printed by toString, but neither bind copies it to the
     * view.
     */
    public int realPos = 0;

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row fill a whole line of a grid layout, whatever the
        // position or item count.
        return totalSpanCount;
    }

    public BookTopTagItemModel() {
        super();
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void a(int position, Object o) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookTopTagItem.useProps();
    }

    @Override
    public final void b(int position, Object o) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(Object o) {
        // Copies all five bound values onto the view; realPos stays on the model.
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        bookTopTagItem.setVisibleChangeListener(this.visibleChangeListener);
        bookTopTagItem.book = this.book;
        bookTopTagItem.sensorData = this.sensorData;
        bookTopTagItem.setListener(this.listener);
        bookTopTagItem.recommend = this.recommend;
    }

    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        // Without a previous model of this class there is nothing to diff against, so every field
        // is copied as in bind(Object).
        if (!(previousModel instanceof BookTopTagItemModel)) {
            bookTopTagItem.setVisibleChangeListener(this.visibleChangeListener);
            bookTopTagItem.book = this.book;
            bookTopTagItem.sensorData = this.sensorData;
            bookTopTagItem.setListener(this.listener);
            bookTopTagItem.recommend = this.recommend;
            return;
        }
        final BookTopTagItemModel that = (BookTopTagItemModel)previousModel;
        // Listeners are compared only by whether they are null. Replacing one non-null listener
        // with another leaves the view's listener as it was, while a change from null to non-null,
        // or back, resets it.
        if (this.visibleChangeListener == null != (that.visibleChangeListener == null)) {
            bookTopTagItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        final SearchBook book = this.book;
        // The field is written when the values differ or when exactly one side is null; equal
        // objects or two nulls skip the write. sensorData and recommend below follow the same
        // rule.
        if (book != null) {
            if (!book.equals(that.book)) {
                bookTopTagItem.book = this.book;
            }
        }
        else if (that.book != null) {
            bookTopTagItem.book = this.book;
        }
        final ItemSensorData sensorData = this.sensorData;
        if (sensorData != null) {
            if (!sensorData.equals(that.sensorData)) {
                bookTopTagItem.sensorData = this.sensorData;
            }
        }
        else if (that.sensorData != null) {
            bookTopTagItem.sensorData = this.sensorData;
        }
        if (this.listener == null != (that.listener == null)) {
            bookTopTagItem.setListener(this.listener);
        }
        final StoreRecommend recommend = this.recommend;
        if (recommend != null) {
            if (!recommend.equals(that.recommend)) {
                bookTopTagItem.recommend = this.recommend;
            }
        }
        else if (that.recommend != null) {
            bookTopTagItem.recommend = this.recommend;
        }
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        // The model is registered with the controller first, so the required-field checks below
        // throw while the controller is building its models.
        super.addTo(modelCollector);
        this.addWithDebugValidation(modelCollector);
        // Only these three bits are checked, so visibleChangeListener, listener and realPos are
        // optional. For example, calling book and recommend but not sensorData leaves bit 3 clear
        // and throws the sensorData message.
        if (!this.requiredFieldsSet.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.requiredFieldsSet.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!this.requiredFieldsSet.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        final BookTopTagItem view = new BookTopTagItem(parent.getContext());
        // -2 is wrap_content on both axes, so the item sizes itself to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public final void book(SearchBook book) {
        // onMutation runs before the write so Epoxy can check for a change to a model it has
        // already taken; every setter keeps this order.
        this.requiredFieldsSet.set(1);
        this.onMutation();
        this.book = book;
    }

    /**
     * Unlike the other id overloads this returns nothing, so it cannot be chained.
     */
    public final void id(String s) {
        super.id(s);
    }

    public final void listener(Function2 listener) {
        this.onMutation();
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookTopTagItemModel)) {
            return false;
        }
        // super.equals compares the state kept by EpoxyModel itself before the fields of this
        // class are checked.
        if (!super.equals(o)) {
            return false;
        }
        final BookTopTagItemModel that = (BookTopTagItemModel)o;
        if (this.realPos != that.realPos) {
            return false;
        }
        final SearchBook book = this.book;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        final StoreRecommend recommend = this.recommend;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        final ItemSensorData sensorData = this.sensorData;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        // Listeners count only by nullness, matching bind, so a new non-null listener alone does
        // not make two models differ.
        if (this.visibleChangeListener == null != (that.visibleChangeListener == null)) {
            return false;
        }
        return this.listener == null == (that.listener == null);
    }

    public final void realPos(int realPos) {
        this.onMutation();
        this.realPos = realPos;
    }

    public final void recommend(StoreRecommend recommend) {
        this.requiredFieldsSet.set(2);
        this.onMutation();
        this.recommend = recommend;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by adding its hash and multiplying by 31. Null fields add 0, and
        // a set listener adds 1. Example: with super.hashCode() 0, realPos 2 and every other field
        // null, the result runs 62, 1922, 59582, 1847042 and ends at 57258302.
        int result = (super.hashCode() * 28629151 + this.realPos) * 31;
        final SearchBook book = this.book;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        final StoreRecommend recommend = this.recommend;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        final ItemSensorData sensorData = this.sensorData;
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
        result = (result + (this.visibleChangeListener != null ? 1 : 0)) * 31;
        return result + (this.listener != null ? 1 : 0);
    }

    public final void visibleChangeListener(Function1 visibleChangeListener) {
        this.onMutation();
        this.visibleChangeListener = visibleChangeListener;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public final void spanSize(ExclusiveSpanSize spanSize) {
        // Hands the ExclusiveSpanSize to spanSizeOverride as the span-size callback.
        super.spanSizeOverride(spanSize);
    }

    @Override
    public final EpoxyModel id(long n) {
        super.id(n);
        return this;
    }

    @Override
    public final EpoxyModel id(long n, long n2) {
        super.id(n, n2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long n) {
        super.id(charSequence, n);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence... array) {
        super.id(charSequence, array);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... array) {
        super.id(array);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean b) {
        super.show(b);
        return this;
    }

    public final void sensorData(ItemSensorData sensorData) {
        // Bit 3 is the one addTo checks for sensorData.
        this.requiredFieldsSet.set(3);
        this.onMutation();
        this.sensorData = sensorData;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int n) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float n, float n2, int n3, int n4, Object o) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        String bookName = bookTopTagItem.getBook().name;
        int bookId = bookTopTagItem.getBook().id;
        System.identityHashCode(bookTopTagItem);
        super.onVisibilityChanged(n, n2, n3, n4, bookTopTagItem);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object o) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        // States 5 and 6 tell the item's visibility listener that it became visible or invisible.
        switch (i) {
            case 0:
            case 1:
            case 2: {
                String bookName = bookTopTagItem.getBook().name;
                int bookId = bookTopTagItem.getBook().id;
                break;
            }
            case 5: {
                // The listener is read from the view rather than the model, so it is whatever the
                // view holds at this moment; a null listener is skipped.
                Function1 callback = bookTopTagItem.visibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                String bookName = bookTopTagItem.getBook().name;
                int bookId = bookTopTagItem.getBook().id;
                break;
            }
            case 6: {
                Function1 callback = bookTopTagItem.visibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                String bookName = bookTopTagItem.getBook().name;
                int bookId = bookTopTagItem.getBook().id;
                break;
            }
            default:
                break;
        }
        // Every state, including those handled above, is also passed on to EpoxyModel.
        super.onVisibilityStateChanged(i, bookTopTagItem);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means a reused model must have book, recommend and sensorData set
        // again before addTo accepts it.
        this.requiredFieldsSet.clear();
        this.realPos = 0;
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.visibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        // Listeners are left out of the text.
        return "BookTopTagItemModel_{realPos_Int=" + this.realPos + ", book_SearchBook=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
    }

    @Override
    public final void unbind(Object o) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) o;
        super.unbind(bookTopTagItem);
        // Only the listeners are cleared; book, sensorData and recommend remain on the view until
        // the next bind overwrites them.
        bookTopTagItem.setVisibleChangeListener(null);
        bookTopTagItem.setListener(null);
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
