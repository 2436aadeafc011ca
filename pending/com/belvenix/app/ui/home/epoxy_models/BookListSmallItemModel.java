/*
 * An Epoxy model that builds a BookListSmallItem view in code and binds one book row to it,
 * spanning the full grid width. Chained setters store the book, recommendation, sensor data, click
 * listener and two visibility listeners. Each setter calls onMutation first. The book, recommend
 * and sensor data setters also mark a required bit, and addTo rejects the model until all three
 * are marked. bind copies the fields onto the view; the overload given a previous model of this
 * type copies only what changed, and compares listeners only by whether they are null. Visibility
 * state changes call the listeners held on the view with its sensor data, and unbind clears those
 * listeners.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.ItemSensorData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listener.BookClickListener;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookListSmallItemModel extends EpoxyModel implements GeneratedModel {
    // bit 1: book, bit 2: recommend, bit 3: sensorData; all three are required
    public final BitSet requiredFlags = new BitSet(7);
    /**
     * Set only through setBook, which marks bit 1 even when given null, so a null book still
     * passes the addTo check.
     */
    @Nullable
    public Book book;
    /**
     * Copied to the view, which hands its own copy to both visibility listeners as their second
     * argument.
     */
    @Nullable
    public ItemSensorData sensorData;
    /**
     * Held on the view and invoked by onVisibilityStateChanged with true for state 5 and false for
     * state 6.
     */
    @Nullable
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    /**
     * Held on the view and invoked by onVisibilityStateChanged with true for state 4 and false for
     * state 3.
     */
    @Nullable
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;
    @Nullable
    public BookClickListener listener = null;
    @Nullable
    public StoreRecommend recommend;
    /**
     * Never copied to the view, but it is part of equals and hashCode, so changing it alone still
     * makes the model differ from the previous one.
     */
    public int realPos = 0;

    /**
     * Runs Epoxy's check that the model has not changed since it was added, then calls bindProps
     * so the view applies the values assigned to it.
     */
    @Override
    public final void a(int position, Object o) {
        BookListSmallItem bookListSmallItem = (BookListSmallItem) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookListSmallItem.bindProps();
    }

    /**
     * The required bits are checked only after the model is handed to the controller, in the order
     * book, sensorData, recommend, so only the first missing one is reported; e.g. after setBook
     * and setRecommend alone, bit 3 is clear and the sensorData message is thrown.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for book".toString());
        } else if (!this.requiredFlags.get(3)) {
            throw new IllegalStateException("A value is required for sensorData".toString());
        } else if (!this.requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for recommend".toString());
        }
    }

    /**
     * Only runs the unchanged-since-added check; nothing is written to the view here.
     */
    @Override
    public final void b(int position, Object o) {
        BookListSmallItem bookListSmallItem = (BookListSmallItem) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: assigns every field that the view takes; realPos is not passed on.
     */
    @Override
    public final void bind(@NotNull Object o) {
        BookListSmallItem view = (BookListSmallItem) o;
        view.setVisibleChangeListener(this.visibleChangeListener);
        view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        view.book = this.book;
        view.sensorData = this.sensorData;
        view.setListener(this.listener);
        view.recommend = this.recommend;
    }

    /**
     * With a previous model of another type, this falls back to the full copy. Otherwise each
     * field is written only when it differs from the previous model.
     */
    @Override
    public final void bind(@NotNull Object o, @NotNull EpoxyModel previousModel) {
        BookListSmallItem view = (BookListSmallItem) o;
        if (!(previousModel instanceof BookListSmallItemModel)) {
            view.setVisibleChangeListener(this.visibleChangeListener);
            view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            view.book = this.book;
            view.sensorData = this.sensorData;
            view.setListener(this.listener);
            view.recommend = this.recommend;
        } else {
            BookListSmallItemModel othe = (BookListSmallItemModel) previousModel;
            // Listeners are compared by null-ness only: replacing one non-null lambda with another
            // leaves the view holding the older one, while a change between null and non-null is
            // written.
            if (!Intrinsics.areEqual(this.visibleChangeListener == null, othe.visibleChangeListener == null)) {
                view.setVisibleChangeListener(this.visibleChangeListener);
            }

            if (!Intrinsics.areEqual(this.fullVisibleChangeListener == null, othe.fullVisibleChangeListener == null)) {
                view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }

            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so an equal
            // but distinct Book instance is not reassigned.
            if (!Intrinsics.areEqual(this.book, othe.book)) {
                view.book = this.book;
            }

            if (!Intrinsics.areEqual(this.sensorData, othe.sensorData)) {
                view.sensorData = this.sensorData;
            }

            if (!Intrinsics.areEqual(this.listener == null, othe.listener == null)) {
                view.setListener(this.listener);
            }

            if (!Intrinsics.areEqual(this.recommend, othe.recommend)) {
                view.recommend = this.recommend;
            }

            if (this.realPos != othe.realPos) {
                // the view takes nothing from realPos
            }
        }
    }

    /**
     * The row always fills the whole row of the grid, e.g. 3 when the grid has 3 spans, unless a
     * span override callback is set.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * The view is created in code rather than inflated; -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT, so it fills the parent's width and sizes its height to its content.
     */
    @Override
    @NotNull
    public final View buildView(@NotNull ViewGroup parent) {
        Context context = parent.getContext();
        BookListSmallItem itemView = new BookListSmallItem(context);
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return (View) itemView;
    }

    /**
     * The bit is set before onMutation runs and the value is stored after it, so Epoxy's mutation
     * check happens before the field changes.
     */
    @NotNull
    public final BookListSmallItemModel setBook(@Nullable Book book) {
        this.requiredFlags.set(1);
        this.onMutation();
        this.book = book;
        return this;
    }

    @NotNull
    public final BookListSmallItemModel setSensorData(@Nullable ItemSensorData sensorData) {
        this.requiredFlags.set(3);
        this.onMutation();
        this.sensorData = sensorData;
        return this;
    }

    @NotNull
    public final BookListSmallItemModel setRecommend(@Nullable StoreRecommend recommend) {
        this.requiredFlags.set(2);
        this.onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * Wraps the CharSequence id overload and returns the concrete type so the chain can continue.
     */
    @NotNull
    public final BookListSmallItemModel setId(String id) {
        super.id(id);
        return this;
    }

    /**
     * realPos has no required bit, so it stays 0 unless set.
     */
    @NotNull
    public final BookListSmallItemModel setRealPos(int realPos) {
        this.onMutation();
        this.realPos = realPos;
        return this;
    }

    /**
     * Not required; an unset listener stays null and is skipped when visibility changes.
     */
    @NotNull
    public final BookListSmallItemModel setVisibleChangeListener(@Nullable Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        this.onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    @NotNull
    public final BookListSmallItemModel setFullVisibleChangeListener(@Nullable Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        this.onMutation();
        this.fullVisibleChangeListener = listener;
        return this;
    }

    @NotNull
    public final BookListSmallItemModel setListener(@Nullable BookClickListener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * super.equals compares the base model state first. Then realPos and the data fields are
     * compared with null-aware equality, and listeners by presence only, so two models that differ
     * only in which lambda they hold are equal.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BookListSmallItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BookListSmallItemModel other = (BookListSmallItemModel) o;
            if (this.realPos != other.realPos) {
                return false;
            } else if (!Intrinsics.areEqual(this.book, other.book)) {
                return false;
            } else if (!Intrinsics.areEqual(this.recommend, other.recommend)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sensorData, other.sensorData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.visibleChangeListener == null, other.visibleChangeListener == null)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fullVisibleChangeListener == null, other.fullVisibleChangeListener == null)) {
                return false;
            } else if (!Intrinsics.areEqual(this.listener == null, other.listener == null)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the base hash and each field in the same order as equals, multiplying by 31 between
     * steps; each listener adds 1 if present and 0 if absent, so it matches equals' presence-only
     * comparison.
     */
    @Override
    public final int hashCode() {
        int hash = ((super.hashCode() * 28629151 + this.realPos) * 31 + (this.book != null ? this.book.hashCode() : 0)) * 31;
        int fieldHash;
        if (this.recommend != null) {
            fieldHash = this.recommend.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        int listenerHash;
        if (this.sensorData != null) {
            fieldHash = this.sensorData.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        if (this.visibleChangeListener != null) {
            fieldHash = 1;
        } else {
            fieldHash = 0;
        }

        int combined = (hash + fieldHash) * 31;
        if (this.fullVisibleChangeListener != null) {
            fieldHash = 1;
        } else {
            fieldHash = 0;
        }

        combined = (combined + fieldHash) * 31;
        if (this.listener != null) {
            listenerHash = 1;
        } else {
            listenerHash = 0;
        }

        return combined + listenerHash;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Same as spanSizeOverride but typed for chaining; a callback set here is used instead of
     * getSpanSize's full width.
     */
    public final BookListSmallItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Listeners are left out of the text; only realPos and the three data fields appear before the
     * base description.
     */
    @Override
    public final String toString() {
        return "BookListSmallItemModel_{realPos_Int=" + this.realPos + ", book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
    }

    /**
     * Only the listeners are cleared, so a recycled view cannot call back into this model's
     * lambdas. Book, sensor data and recommend remain on the view until the next bind.
     */
    @Override
    public final void unbind(@NotNull Object o) {
        BookListSmallItem view = (BookListSmallItem) o;
        super.unbind(view);
        view.setVisibleChangeListener((Function2) null);
        view.setFullVisibleChangeListener((Function2) null);
        view.setListener((BookClickListener) null);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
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
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence[] keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * The view comes from buildView, so a layout resource cannot be set.
     */
    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    /**
     * Reads the view's book name and id, so the view must hold a book, then hands the event to
     * Epoxy's base handling.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object o) {
        BookListSmallItem view = (BookListSmallItem) o;
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Listeners are read from the view, so they are the ones set by the latest bind. States 3 and
     * 4 drive the full-visible listener, 5 and 6 the visible listener, and 0 to 2 call nothing.
     * Each numbered case reads view.getBook(), so the view must hold a book for those states.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object o) {
        BookListSmallItem view = (BookListSmallItem) o;
        switch (visibilityState) {
            case 0:
                String bookName = view.getBook().name;
                int bookId = view.getBook().id;
                break;
            case 1:
                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            case 2:
                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            case 3:
                Function2 callback = view.fullVisibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, view.getSensorData());
                }

                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            case 4:
                callback = view.fullVisibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE, view.getSensorData());
                }

                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            case 5:
                callback = view.visibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE, view.getSensorData());
                }

                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            case 6:
                callback = view.visibleChangeListener;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, view.getSensorData());
                }

                bookName = view.getBook().name;
                bookId = view.getBook().id;
                break;
            default:
        }

        // The base handling runs after any listener call.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Clearing the required bits means addTo throws again until book, sensorData and recommend are
     * set anew; every field returns to its initial value before Epoxy's base reset.
     */
    @Override
    @NotNull
    public final EpoxyModel reset() {
        this.requiredFlags.clear();
        this.realPos = 0;
        this.book = (Book) null;
        this.recommend = (StoreRecommend) null;
        this.sensorData = (ItemSensorData) null;
        this.visibleChangeListener = (Function2) null;
        this.fullVisibleChangeListener = (Function2) null;
        this.listener = (BookClickListener) null;
        super.reset();
        return this;
    }
}
