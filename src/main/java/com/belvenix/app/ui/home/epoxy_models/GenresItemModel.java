/*
 * Describes a full-width Epoxy row backed by a GenresItem built in code, and carries a listener
 * and a StoreRecommend into that view. addTo accepts the model only when bit 0 of
 * _epoxyModelStruct is set. Binding copies both values into the holder, either in full or, when
 * the previous model was also a GenresItemModel, only where they differ. The post-bind hook then
 * calls bindGenres, unbind detaches the listener, and reset clears the flags and both fields.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.StoreRecommend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GenresItemModel extends EpoxyModel implements m0_2 {
    /**
     * Bit 0 is the flag addTo checks for the recommend, and reset clears it.
     */
    public final BitSet _epoxyModelStruct;
    /**
     * Only whether this is null matters when models are compared in equals, hashCode and the
     * diffing bind.
     */
    public Function1 listener;
    public StoreRecommend recommend;

    public GenresItemModel() {
        BitSet assigned = new BitSet(2);
        this._epoxyModelStruct = assigned;
        this.listener = (Function1) null;
    }

    @Override
    public void addTo(@NotNull EpoxyController controller) {
        // The base registration and debug validation run before the required check, so a model
        // without bit 0 set throws IllegalStateException only after those calls.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this._epoxyModelStruct.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    protected void bind(@NotNull GenresItem holder) {
        // Full bind: both values go to the holder unconditionally.
        holder.setListener(this.listener);
        holder.recommend = this.recommend;
    }

    @Override
    public void bind(Object view, EpoxyModel previousModel) {
        // The cast throws ClassCastException when the view is not a GenresItem.
        this.bind((GenresItem) view, previousModel);
    }

    @Override
    public void bind(Object view) {
        this.bind((GenresItem) view);
    }

    protected void bind(@NotNull GenresItem holder, @NotNull EpoxyModel previousModel) {
        // With no GenresItemModel to compare against, both values are pushed, the same as in the
        // full bind.
        if (!(previousModel instanceof GenresItemModel)) {
            holder.setListener(this.listener);
            holder.recommend = this.recommend;
        } else {
            GenresItemModel that = (GenresItemModel) previousModel;
            // Sets the listener only when exactly one of the two models has one. Replacing a
            // non-null listener with another non-null one leaves the holder's listener unchanged.
            if (true ^ (this.listener == null) != true ^ (that.listener == null)) {
                holder.setListener(this.listener);
            }

            // Null-safe inequality: updates the holder when the recommends differ, including when
            // the new one is null and the old one was not.
            if (this.recommend != null) {
                if (!this.recommend.equals(that.recommend)) {
                    holder.recommend = this.recommend;
                }
            } else if (that.recommend != null) {
                holder.recommend = this.recommend;
            }

        }
    }

    /**
     * Checks before binding that no property changed after the model was added to the controller.
     */
    public void b(int position, @NotNull GenresItem holder) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void b(int position, @NotNull Object view) {
        this.b(position, (GenresItem) view);
    }

    /**
     * bindGenres is called only here, and only once the check that the bind call made no changes
     * has passed.
     */
    protected void a(int position, @NotNull GenresItem holder) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        holder.bindGenres();
    }

    @Override
    public void a(int position, @NotNull Object view) {
        this.a(position, (GenresItem) view);
    }

    @NotNull
    @Override
    public View buildView(@NotNull ViewGroup parent) {
        View view = new GenresItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @NotNull
    public final GenresItemModel setStringId(@NotNull String stringId) {
        // Uses the string as the model id through id(CharSequence).
        super.id(stringId);
        return this;
    }

    @NotNull
    public final GenresItemModel withSpanSize(@NotNull EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int hashCode() {
        // Multiplies the base hash by a fixed factor, then adds the recommend's hash (0 when null)
        // and 1 or 0 for listener presence, scaling by 31 in between with int overflow wrapping.
        // It covers the same fields that equals compares.
        int result = super.hashCode() * 28629151;
        result = (result + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31;
        return result + (this.listener != null ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GenresItemModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            GenresItemModel that = (GenresItemModel) other;
            // The recommends must be equal or both null. Because the listener counts only as
            // present or absent, two models with different non-null listeners are equal.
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
        // Prints only the recommend, followed by the base description.
        return "GenresItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    public void unbind(GenresItem holder) {
        super.unbind(holder);
        // Clears the holder's listener so a recycled view keeps no callback from this model.
        holder.setListener((Function1) null);
    }

    @Override
    public void unbind(Object holder) {
        this.unbind((GenresItem) holder);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full span count: in a grid the row fills every column.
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
        super.onVisibilityStateChanged(visibilityState, (GenresItem) view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (GenresItem) view);
    }

    @NotNull
    @Override
    public EpoxyModel reset() {
        // With the flag cleared, addTo again throws until bit 0 is set once more.
        this._epoxyModelStruct.clear();
        this.recommend = null;
        this.listener = (Function1) null;
        super.reset();
        return this;
    }
}
