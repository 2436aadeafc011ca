/*
 * Binds a book entry into a BookGridItem view built in code, for an Epoxy grid. Callers fill the
 * public fields and mark the required ones in requiredFlags, and addTo rejects the model unless
 * book, recommend and sensorData were marked. Binding copies the fields to the view: all of them,
 * or only those that differ when the previous model was of this type. Visibility state events from
 * the list become calls on the view's two visibility listeners, each passed the view's sensor
 * data. reset clears every field so the instance can be filled again.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;
import app.model.StoreRecommend;
import com.belvenix.app.ui.home.ItemSensorData;
import listener.BookClickListener;

public final class BookGridItemModel extends EpoxyModel<BookGridItem>

        implements com.airbnb.epoxy.m0_2<BookGridItem> {

    /**
     * Marks which required fields were set: bit 1 is book, 2 is recommend and 3 is sensorData, as
     * addTo checks. Nothing in this class sets a bit, so whoever fills those fields must also set
     * the matching bits. The size 7 is only an initial capacity.
     */
    public final BitSet requiredFlags = new BitSet(7);

    /**
     * Visibility callbacks handed to the view; equals, hashCode and the diffing bind look only at
     * whether each is null, not at which function it holds.
     */
    public Function2 visibleChangeListener_OnModelVisibilityChangedListener = null;
    public Function2 fullVisibleChangeListener_OnModelVisibilityChangedListener = null;
    /**
     * Used in equals, hashCode and toString but never copied to the view; changing it after the
     * model is added changes its hash, which the checks in a and b report.
     */
    public int realPos_Int = 0;

    /** The item's place in its grid (the decoration picks its column by it). */
    public int getRealPos() {
        return realPos_Int;
    }
    /**
     * Compared with equals() for both diffing and equality, so two distinct but equal books count
     * as unchanged.
     */
    public Book book_Book;
    public StoreRecommend recommend_StoreRecommend;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Click handler; like the two visibility callbacks, only whether it is null counts in equals
     * and diffing.
     */
    public BookClickListener listener_BookClickListener = null;

    @Override

    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);

        // Checked in the order book, sensorData, recommend, so when several are missing the
        // message names the first of these.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!requiredFlags.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Each new view fills the parent's width and sizes its height to its content, with
        // MarginLayoutParams so margins can be set on it.
        BookGridItem v = new BookGridItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }


    @Override

    public int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource throws; layout() below
        // throws the same way.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void a(int tootalModelsAfter, BookGridItem view) {
        // After the hash check, the view refreshes itself through its own bind().
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", tootalModelsAfter);
        view.bind();
    }

    @Override
    public void b(int copyNum, BookGridItem imageView) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", copyNum);
    }

    @Override

    public void bind(BookGridItem object) {
        // Full bind: every value is copied, nulls included, so a reused view keeps no data from an
        // earlier model. Listeners go through setters and data through the view's public fields.
        object.setVisibleChangeListener(visibleChangeListener_OnModelVisibilityChangedListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_OnModelVisibilityChangedListener);

        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_BookClickListener);

        object.recommend = recommend_StoreRecommend;
    }

    @Override
    public void bind(BookGridItem imageView, EpoxyModel<?> prev) {
        // Without a predecessor of this type there is nothing to diff against, so everything is
        // bound.
        if (!(prev instanceof BookGridItemModel)) {
            bind(imageView);
            return;
        }

        BookGridItemModel that = (BookGridItemModel) prev;

        // The chained != compares null-ness: it is true only when exactly one of this and prev has
        // a listener, e.g. null before and set now. Swapping one non-null listener for another
        // leaves the view's current listener in place.
        if (visibleChangeListener_OnModelVisibilityChangedListener != null
                != (that.visibleChangeListener_OnModelVisibilityChangedListener != null)) {
            imageView.setVisibleChangeListener(visibleChangeListener_OnModelVisibilityChangedListener);
        }
        if (fullVisibleChangeListener_OnModelVisibilityChangedListener != null
                != (that.fullVisibleChangeListener_OnModelVisibilityChangedListener != null)) {
            imageView.setFullVisibleChangeListener(fullVisibleChangeListener_OnModelVisibilityChangedListener);
        }

        // Null-safe comparison: the value is written when exactly one side is null, or when both
        // are non-null and unequal. When both are null, nothing is written.
        if ((book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null)) {
            imageView.book = book_Book;
        }
        if ((sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null)) {
            imageView.sensorData = sensorData_ItemSensorData;
        }
        if ((listener_BookClickListener != null
                != (that.listener_BookClickListener != null))) {
            imageView.setListener(listener_BookClickListener);
        }

        if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)) {
            imageView.recommend = recommend_StoreRecommend;
        }
    }

    @Override
    public void unbind(BookGridItem object) {
        // Only the three listeners are cleared, so a recycled view stops calling these handlers;
        // book, recommend and sensorData stay on the view until the next bind overwrites them.
        super.unbind(object);

        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
    }


    /**
     * Typed as BookGridItemModel so a builder chain can go on, unlike the id overrides below that
     * return EpoxyModel.
     */
    public BookGridItemModel withId(String id) {
        super.id(id);
        return this;
    }


    public BookGridItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> reset() {
        // Clearing the flags means addTo fails again until the required bits are set anew; the
        // base state is reset last.
        requiredFlags.clear();
        realPos_Int = 0;
        book_Book = null;
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_OnModelVisibilityChangedListener = null;
        fullVisibleChangeListener_OnModelVisibilityChangedListener = null;
        listener_BookClickListener = null;


        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookGridItemModel)) return false;
        if (!super.equals(o)) return false;
        BookGridItemModel that = (BookGridItemModel) o;
        // realPos is compared first, then the data objects by equals, then the listeners by
        // null-ness only. This mirrors hashCode, so equal models hash alike.
        if (realPos_Int != that.realPos_Int) {
            return false;
        }
        if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
            return false;
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            return false;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            return false;
        }
        if ((visibleChangeListener_OnModelVisibilityChangedListener == null) != (that.visibleChangeListener_OnModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener_OnModelVisibilityChangedListener == null) != (that.fullVisibleChangeListener_OnModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((listener_BookClickListener == null) != (that.listener_BookClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes 31 * result plus the field's part, and a listener adds 1 when set and
        // 0 when null; e.g. with realPos 2 the second step adds 2. Overflow wraps in int
        // arithmetic.
        int result = super.hashCode() * 923521;
        result = 31 * result + realPos_Int;
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        result = 31 * result + (visibleChangeListener_OnModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_OnModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (listener_BookClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out; the data objects print through their own toString.
        return "BookGridItemModel_{" +
                "realPos_Int=" + realPos_Int +
                ", book_Book=" + book_Book +
                ", recommend_StoreRecommend=" + recommend_StoreRecommend +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookGridItem object) {
        // The book's values are read but not used here.
        String name = object.getBook().name;
        int id = object.getBook().id;
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookGridItem object) {
        // Listeners are read from the view, not the model, so after unbind has cleared them these
        // events invoke nothing. States 3 and 4 send false and true to the visible listener, and 5
        // and 6 send true and false to the full-visible listener. 0 to 2 and any other value call
        // no listener.
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 1: {
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 2: {
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 3: {
                Function2 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE, object.getSensorData());
                }
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 4: {
                Function2 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE, object.getSensorData());
                }
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 5: {
                Function2 fullVisibleChangeListener = object.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.TRUE, object.getSensorData());
                }
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            case 6: {
                Function2 fullVisibleChangeListener = object.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.FALSE, object.getSensorData());
                }
                String name = object.getBook().name;
                int id = object.getBook().id;
                break;
            }
            default:
                break;
        }

        // The base handling runs for every state, after any listener call.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EpoxyModel<BookGridItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> layout(@LayoutRes int layoutRes) {
        // Throws like getDefaultLayout, so a layout resource can never be attached to this model.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<BookGridItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(Number[] key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(long key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Each item spans every column, e.g. 3 in a three-column grid; in Epoxy a callback set
        // through withSpanSizeOverride is used instead.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Every instance reports the same view type 0, whatever its fields hold.
        return 0;
    }
}
