/*
 * Describes one full-width Epoxy row whose ErrorItem view is built in code rather than inflated
 * from a layout. The setters record the listener, the StoreRecommend and the error drawable, and
 * setRecommend also marks bit 2 of _epoxyModelStruct, which addTo requires. Binding pushes these
 * values into the holder, either all at once or, when the previous model was also an
 * ErrorItemModel, only the ones that differ. unbind detaches the listener, and reset returns every
 * field to its constructed state.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import dmw.mangacat.app.R;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.StoreRecommend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorItemModel extends EpoxyModel implements m0_2 {
    /**
     * Flags for assigned properties: setRecommend sets bit 2 and addTo checks it, bind reads bit 0
     * to pick the background color, and reset clears all of them.
     */
    public final BitSet _epoxyModelStruct;
    /**
     * equals, hashCode and the diffing bind compare only whether this is null, so swapping one
     * non-null listener for another is not seen as a change.
     */
    public Function1 listener;
    /**
     * Drawable resource id passed to ErrorItem.initErrorImage. It stays 0 until setErrorImage
     * assigns the fixed error drawable.
     */
    public int errorImage;
    public StoreRecommend recommend;

    public ErrorItemModel() {
        BitSet assigned = new BitSet(4);
        this._epoxyModelStruct = assigned;
        this.errorImage = 0;
        this.listener = (Function1) null;
    }

    @Override
    public void addTo(@NotNull EpoxyController controller) {
        // The required check runs only after both base calls, so a model without a recommend
        // throws IllegalStateException once those calls have run. Call setRecommend before adding
        // the model.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this._epoxyModelStruct.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    public final void bind(@NotNull ErrorItem holder) {
        // When bit 0 is set the color is 0, otherwise -1. As ARGB ints these are transparent and
        // opaque white.
        if (this._epoxyModelStruct.get(0)) {
            holder.setBackgroundColor(0);
        } else {
            holder.setBackgroundColor(-1);
        }

        // Full bind: every property is pushed, whatever the view showed before.
        holder.setListener(this.listener);
        holder.recommend = this.recommend;
        holder.initErrorImage(this.errorImage);
    }

    @Override
    public void bind(Object view, EpoxyModel previousModel) {
        // These untyped overloads cast, so a view that is not an ErrorItem throws
        // ClassCastException.
        this.bind((ErrorItem) view, previousModel);
    }

    @Override
    public void bind(Object view) {
        this.bind((ErrorItem) view);
    }

    protected void bind(@NotNull ErrorItem holder, @NotNull EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind
        // runs.
        if (!(previousModel instanceof ErrorItemModel)) {
            this.bind(holder);
        } else {
            ErrorItemModel that = (ErrorItemModel) previousModel;
            // If this model has bit 0 set, nothing is done. Otherwise the color is reset to -1
            // only when the previous model had bit 0 set, because in every other case the view
            // already holds -1.
            if (this._epoxyModelStruct.get(0)) {
                // the assigned color is constant, so there is nothing to rebind
            } else if (that._epoxyModelStruct.get(0)) {
                holder.setBackgroundColor(-1);
            }

            // Each side is true when the listener is non-null, so the listener is set only when
            // one model has one and the other has none. For example, old null and new non-null
            // sets it, but two different non-null listeners do not.
            if (true ^ (this.listener == null) != true ^ (that.listener == null)) {
                holder.setListener(this.listener);
            }

            // Null-safe inequality: the holder is updated when the recommends differ, including
            // when the new one is null and the old one was not.
            if (this.recommend != null) {
                if (!this.recommend.equals(that.recommend)) {
                    holder.recommend = this.recommend;
                }
            } else if (that.recommend != null) {
                holder.recommend = this.recommend;
            }

            // initErrorImage runs only when the id changes, for example from 0 to the error
            // drawable after setErrorImage.
            if (this.errorImage != that.errorImage) {
                holder.initErrorImage(this.errorImage);
            }

        }
    }

    /**
     * As its message says, the check catches changes made during the bind call. afterPropsSet is
     * then called on the view, which by then holds every property.
     */
    protected void a(int position, @NotNull ErrorItem holder) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        holder.afterPropsSet();
    }

    @Override
    public void a(int position, @NotNull Object view) {
        this.a(position, (ErrorItem) view);
    }

    /**
     * Checks, before binding, that no property changed after the model was added to the
     * controller.
     */
    protected void b(int position, @NotNull ErrorItem holder) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void b(int position, @NotNull Object view) {
        this.b(position, (ErrorItem) view);
    }

    @NotNull
    @Override
    public View buildView(@NotNull ViewGroup parent) {
        View view = new ErrorItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and its
        // height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @NotNull
    public final ErrorItemModel setErrorImage() {
        this.onMutation();
        this.errorImage = R.drawable.ic_recommend_tag_state_error;
        return this;
    }

    @NotNull
    public final ErrorItemModel setListener(@Nullable Function1 listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    @NotNull
    public final ErrorItemModel setRecommend(@NotNull StoreRecommend recommend) {
        // Marks the required recommend as assigned, which satisfies the check in addTo.
        this._epoxyModelStruct.set(2);
        this.onMutation();
        this.recommend = recommend;
        return this;
    }

    @NotNull
    public final ErrorItemModel setStringId(@NotNull String stringId) {
        // Routes through id(CharSequence), so the string becomes the model's id.
        super.id(stringId);
        return this;
    }

    @NotNull
    public final ErrorItemModel withSpanSize(@NotNull EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int hashCode() {
        // Combines the base hash, the drawable id, the recommend's hash (0 when null) and 1 or 0
        // for listener presence, with int overflow wrapping. Models that differ only in which
        // non-null listener they hold get the same hash, which matches equals.
        int result = (super.hashCode() * 887503681 + this.errorImage) * 31;
        result = (result + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31;
        return result + (this.listener != null ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ErrorItemModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            ErrorItemModel that = (ErrorItemModel) other;

            // Compares the same fields as hashCode. The listener counts only as present or absent.
            if (this.errorImage != that.errorImage) {
                return false;
            }

            if (this.recommend != null) {
                if (!this.recommend.equals(that.recommend)) {
                    return false;
                }
            } else if (that.recommend != null) {
                return false;
            }

            return (this.listener != null ? 1 : 0) == (that.listener != null ? 1 : 0);
        }
    }

    @NotNull
    @Override
    public String toString() {
        // The color entry always prints 0, whatever bit 0 holds.
        return "ErrorItemModel_{color_Int=" + 0 + ", errorImage_Int=" + this.errorImage + ", recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    public void unbind(ErrorItem holder) {
        super.unbind(holder);
        // Clears the holder's listener so a recycled view keeps no callback from this model.
        holder.setListener((Function1) null);
    }

    @Override
    public void unbind(Object holder) {
        this.unbind((ErrorItem) holder);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid the row fills every column.
        return totalSpanCount;
    }

    @LayoutRes
    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so both layout-resource paths throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @NotNull
    @Override
    public EpoxyModel id(long id) {
        // Each id overload calls the base method and returns this, so calls can be chained.
        super.id(id);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @NotNull
    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @NotNull
    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        // Only casts; a view of another type throws ClassCastException before the base handler
        // runs.
        super.onVisibilityStateChanged(visibilityState, (ErrorItem) view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ErrorItem) view);
    }

    @NotNull
    @Override
    public EpoxyModel reset() {
        // With the flags cleared, addTo again throws until setRecommend is called.
        this._epoxyModelStruct.clear();
        this.errorImage = 0;
        this.recommend = null;
        this.listener = (Function1) null;
        super.reset();
        return this;
    }
}
