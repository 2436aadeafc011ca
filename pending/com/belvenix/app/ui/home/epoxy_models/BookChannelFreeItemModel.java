/*
 * Describes one book card for an Epoxy list: a book, its recommendation entry, tracking data and
 * two optional callbacks, copied onto a BookChannelFreeItem view that the model builds in code
 * rather than from a layout. The book, sensorData and recommend builder methods each set a bit in
 * requiredFields, and addTo throws unless all three were called. Binding copies every field or,
 * given the previous model, only the ones that changed. equals and hashCode compare the data by
 * value and the callbacks only by whether they are set, and unbind detaches the callbacks.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.t_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import com.belvenix.app.ui.home.ItemSensorData;
import listener.BookClickListener;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookChannelFreeItemModel extends b0_2 implements m0_2 {

    /**
     * Bits 1, 2 and 3 record that sensorData, book and recommend went through their builder
     * methods. Assigning those public fields directly sets no bit, so addTo would still throw.
     */
    public final BitSet requiredFields = new BitSet(6);
    public StoreRecommend recommend;
    /**
     * listener and visibleChangeListener have no builder methods here and are not required; they
     * start null and reset returns them to null.
     */
    public BookClickListener listener = null;
    public Book book;
    public Function2 visibleChangeListener = null;
    public ItemSensorData sensorData;

    @Override
    public void a(int i10, Object obj) {
        // Throws with this message if the model was changed after being added for this position,
        // then calls the view's own no-argument bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i10);
        ((BookChannelFreeItem) obj).bind();
    }

    @Override
    public void addTo(t_2 epoxyController) {
        // The parent add runs first. The checks then go in the order book, sensorData, recommend,
        // so the exception names only the first missing value.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!this.requiredFields.get(3)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void b(int i10, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i10);
    }

    @Override
    public void bind(Object obj) {
        BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) obj;
        bookChannelFreeItem.setVisibleChangeListener(this.visibleChangeListener);
        bookChannelFreeItem.book = this.book;
        bookChannelFreeItem.sensorData = this.sensorData;
        bookChannelFreeItem.setListener(this.listener);
        bookChannelFreeItem.recommend = this.recommend;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card sizes itself to its content in
        // both directions.
        View view = new BookChannelFreeItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public BookChannelFreeItemModel withStringId(String id) {
        // The cast selects the id(CharSequence) overload, so the string itself is the id key.
        super.id((CharSequence) id);
        return this;
    }

    public BookChannelFreeItemModel book(Book book) {
        // Each required setter marks its bit and calls onMutation before storing the value. A null
        // argument is accepted and still counts as set.
        this.requiredFields.set(2);
        onMutation();
        this.book = book;
        return this;
    }

    public BookChannelFreeItemModel sensorData(ItemSensorData sensorData) {
        this.requiredFields.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public BookChannelFreeItemModel recommend(StoreRecommend recommend) {
        this.requiredFields.set(3);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Asks for the whole span count, e.g. 3 of 3 in a three-column grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BookChannelFreeItemModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            BookChannelFreeItemModel that = (BookChannelFreeItemModel) other;
            // Data fields compare null-safely: two nulls match, and null against non-null does
            // not.
            if (this.sensorData != null) {
                if (!this.sensorData.equals(that.sensorData)) {
                    return false;
                }
            } else if (that.sensorData != null) {
                return false;
            }
            if (this.book != null) {
                if (!this.book.equals(that.book)) {
                    return false;
                }
            } else if (that.book != null) {
                return false;
            }
            if (this.recommend != null) {
                if (!this.recommend.equals(that.recommend)) {
                    return false;
                }
            } else if (that.recommend != null) {
                return false;
            }
            // Callbacks compare only by being set or not, so two models with different non-null
            // listeners are still equal. hashCode follows the same rule.
            if ((this.listener == null) != (that.listener == null)) {
                return false;
            }
            return (this.visibleChangeListener == null) == (that.visibleChangeListener == null);
        }
    }

    @Override
    public void bind(Object view, b0_2 previousModel) {
        BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) view;
        // A missing previous model, or one of another type, falls back to pushing every field, as
        // bind(Object) does.
        if (!(previousModel instanceof BookChannelFreeItemModel)) {
            bookChannelFreeItem.setVisibleChangeListener(this.visibleChangeListener);
            bookChannelFreeItem.book = this.book;
            bookChannelFreeItem.sensorData = this.sensorData;
            bookChannelFreeItem.setListener(this.listener);
            bookChannelFreeItem.recommend = this.recommend;
            return;
        }
        BookChannelFreeItemModel previousModelCasted = (BookChannelFreeItemModel) previousModel;
        // A callback is re-set only when it changes between null and set, mirroring equals, which
        // treats any two set callbacks as the same.
        if (!(this.visibleChangeListener == null) != !(previousModelCasted.visibleChangeListener == null)) {
            bookChannelFreeItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        // Each data field is assigned only when it differs by equals from the previous model's
        // value, including a change to null.
        if (this.book != null) {
            if (!this.book.equals(previousModelCasted.book)) {
                bookChannelFreeItem.book = this.book;
            }
        } else if (previousModelCasted.book != null) {
            bookChannelFreeItem.book = this.book;
        }
        if (this.sensorData != null) {
            if (!this.sensorData.equals(previousModelCasted.sensorData)) {
                bookChannelFreeItem.sensorData = this.sensorData;
            }
        } else if (previousModelCasted.sensorData != null) {
            bookChannelFreeItem.sensorData = this.sensorData;
        }
        if (!(this.listener == null) != !(previousModelCasted.listener == null)) {
            bookChannelFreeItem.setListener(this.listener);
        }
        if (this.recommend != null) {
            if (!this.recommend.equals(previousModelCasted.recommend)) {
                bookChannelFreeItem.recommend = this.recommend;
            }
        } else if (previousModelCasted.recommend != null) {
            bookChannelFreeItem.recommend = this.recommend;
        }
    }

    /**
     * This override and the show, span and id overrides below only call the parent and return
     * this, so chained calls keep the b0_2 type.
     */
    @Override
    public b0_2 hide() {
        super.hide();
        return this;
    }

    @Override
    public b0_2 reset() {
        // The bits and every field are cleared before the parent reset. A reused model must go
        // through book, sensorData and recommend again before addTo passes.
        this.requiredFields.clear();
        this.sensorData = null;
        this.book = null;
        this.recommend = null;
        this.listener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public b0_2 show() {
        super.show();
        return this;
    }

    @Override
    public b0_2 show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public b0_2 spanSizeOverride(a0_2 spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource here or through
        // layout(int) throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        // Mixes the parent hash with each data hash and adds 1 or 0 per callback, with int
        // wraparound. For example, with parent hash 0, only book set with hash 7, and listener
        // set: (0+0)*31=0, then (0+7)*31=217, then ((217+0)*31+1)*31+0=208568.
        int r = super.hashCode() * 887503681;
        r = (r + (this.sensorData != null ? this.sensorData.hashCode() : 0)) * 31;
        r = (r + (this.book != null ? this.book.hashCode() : 0)) * 31;
        r = ((r + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0);
        return r;
    }

    @Override
    public b0_2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public b0_2 layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        // The cast requires a BookChannelFreeItem; any other view throws ClassCastException.
        BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) view;
        String name = bookChannelFreeItem.getBook().name;
        System.identityHashCode(bookChannelFreeItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookChannelFreeItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) view;
        String name;
        // States 0 to 4 and the default trigger no callback. State 5 calls the callback with true
        // and state 6 with false, each with the view's sensor data, and every state then reaches
        // the parent.
        switch (visibilityState) {
            case 0:
                name = bookChannelFreeItem.getBook().name;
                break;
            case 1:
                name = bookChannelFreeItem.getBook().name;
                break;
            case 2:
                name = bookChannelFreeItem.getBook().name;
                break;
            case 3:
                name = bookChannelFreeItem.getBook().name;
                break;
            case 4:
                name = bookChannelFreeItem.getBook().name;
                break;
            case 5:
                // The callback is read from the view rather than from this model.
                if (bookChannelFreeItem.visibleChangeListener != null) {
                    bookChannelFreeItem.visibleChangeListener.invoke(Boolean.TRUE, bookChannelFreeItem.getSensorData());
                }
                name = bookChannelFreeItem.getBook().name;
                break;
            case 6:
                if (bookChannelFreeItem.visibleChangeListener != null) {
                    bookChannelFreeItem.visibleChangeListener.invoke(Boolean.FALSE, bookChannelFreeItem.getSensorData());
                }
                name = bookChannelFreeItem.getBook().name;
                break;
            default:
                break;
        }
        super.onVisibilityStateChanged(visibilityState, bookChannelFreeItem);
    }

    @Override
    public String toString() {
        return "BookChannelFreeItemModel_{realPos_Int=0, sensorData_ItemSensorData=" + this.sensorData + ", book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    @Override
    public void unbind(Object view) {
        BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) view;
        // Only the two callbacks are cleared from the view; book, sensorData and recommend stay on
        // it after unbind.
        super.unbind(bookChannelFreeItem);
        bookChannelFreeItem.setListener((BookClickListener) null);
        bookChannelFreeItem.setVisibleChangeListener((Function2) null);
    }

    @Override
    public b0_2 id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public b0_2 id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public b0_2 id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public b0_2 id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public b0_2 id(CharSequence charSequence, long l2) {
        super.id(charSequence, l2);
        return this;
    }

}
