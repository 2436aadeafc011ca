/*
 * Backs one TopTagsItem row in an Epoxy list; the view is built in code and always spans the full
 * grid width. A controller fills the model through chained setters, and recommend() must be called
 * before addTo or adding throws; requiredFieldsSet tracks that, and reset() clears it. Binding
 * copies listener and recommend onto the view, while the overload that receives the previous model
 * writes only what differs. equals and hashCode compare recommend by value but listener only by
 * whether it is null, so these two fields decide when the row is rebound.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import app.model.StoreRecommend;

/**
 * Epoxy model for a full-width TopTagsItem; recommend is its only required field.
 */
public final class TopTagsItemModel
        extends EpoxyModel
        implements GeneratedModel {
    public StoreRecommend recommend;
    /**
     * Assigned directly rather than through a setter, so setting it neither sets a required bit
     * nor calls onMutation.
     */
    public Function1 listener;
    /**
     * Only bit 0 is used, set by recommend().
     */
    public final BitSet requiredFieldsSet = new BitSet(2);

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes the whole row width of a grid; with 3 columns this returns 3 at every
        // position.
        return totalSpanCount;
    }

    public TopTagsItemModel() {
        super();
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource exists because buildView creates the view in code, so Epoxy must not
        // ask for one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void a(int position, Object o) {
        TopTagsItem topTagsItem = (TopTagsItem) o;
        // The check throws with this message if the model's state changed after it was added, so a
        // change made during binding fails here instead of leaving a stale row.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        topTagsItem.bindTags();
    }

    @Override
    public final void b(int position, Object o) {
        // Runs the same check at an earlier stage, so a change made between addTo and binding is
        // caught before the view is touched.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(Object o) {
        TopTagsItem topTagsItem = (TopTagsItem) o;
        // Used when there is no previous model to diff against, so both fields are written without
        // any comparison.
        topTagsItem.setListener(this.listener);
        topTagsItem.recommend = this.recommend;
    }

    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        TopTagsItem topTagsItem = (TopTagsItem) o;
        // A previous model of another class gives nothing to compare, so this falls back to a full
        // copy of both fields.
        if (!(previousModel instanceof TopTagsItemModel)) {
            topTagsItem.setListener(this.listener);
            topTagsItem.recommend = this.recommend;
            return;
        }
        final TopTagsItemModel that = (TopTagsItemModel)previousModel;
        // Listener replaced only when presence changes; a different non-null lambda is not pushed.
        if (this.listener == null != (that.listener == null)) {
            topTagsItem.setListener(this.listener);
        }
        // For example, if the previous recommend was null and this one is not, neither early
        // return fires and the new value is written.
        final StoreRecommend recommend = this.recommend;
        // Returns early when recommend is equal or both null, so the field is written only when it
        // changes.
        if (recommend != null) {
            if (recommend.equals(that.recommend)) {
                return;
            }
        }
        else if (that.recommend == null) {
            return;
        }
        topTagsItem.recommend = this.recommend;
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // The order matters: Epoxy's debug checks run first, then the required-field check.
        this.addWithDebugValidation(modelCollector);
        // Throws if recommend() was never called, even when a null was meant.
        if (!this.requiredFieldsSet.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view takes the parent's context, so it gets the same theme and resources as the
        // list.
        final TopTagsItem view = new TopTagsItem(parent.getContext());
        // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Same as the inherited overload, but it returns this type so that recommend() can be chained
     * after it.
     */
    public final TopTagsItemModel id(String s) {
        super.id(s);
        return this;
    }

    public final TopTagsItemModel recommend(StoreRecommend recommend) {
        // Sets the required bit even for null values.
        this.requiredFieldsSet.set(0);
        // Called before the write so that Epoxy's mutation check sees a change made to a model
        // that was already added.
        this.onMutation();
        this.recommend = recommend;
        return this;
    }

    public final TopTagsItemModel spanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopTagsItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final TopTagsItemModel that = (TopTagsItemModel)o;
        final StoreRecommend recommend = this.recommend;
        // Compares recommend without risking a null dereference: two nulls count as equal, and
        // null versus a non-null value does not.
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        // Listeners count only by presence, matching hashCode.
        return this.listener == null == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        final int n = super.hashCode();
        final StoreRecommend recommend = this.recommend;
        int hashCode;
        if (recommend != null) {
            hashCode = recommend.hashCode();
        }
        else {
            hashCode = 0;
        }
        final Function1 listener = this.listener;
        int hashCode2 = 0;
        if (listener != null) {
            hashCode2 = 1;
        }
        // Same field set as equals, with listener adding 1 or 0.
        return ((n * 28629151 + hashCode) * 31 + hashCode2);
    }

    /**
     * This override and the id, show and hide overrides below return this so that calls can be
     * chained.
     */
    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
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

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int n) {
        // Setting a layout id is rejected, matching getDefaultLayout, because the view is never
        // inflated.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float n, float n2, int n3, int n4, Object o) {
        // The cast makes an object of the wrong type fail with ClassCastException before the
        // superclass handles it.
        super.onVisibilityChanged(n, n2, n3, n4, (TopTagsItem) o);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object o) {
        super.onVisibilityStateChanged(i, (TopTagsItem) o);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required bit; recommend must be set again before the next addTo.
        this.requiredFieldsSet.clear();
        // Nulls both fields so that a reused model holds no earlier data; listener is not
        // required, so no bit tracks it.
        this.recommend = null;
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
        // Only recommend is printed; listener does not appear in the output.
        return "TopTagsItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    @Override
    public final void unbind(Object o) {
        TopTagsItem topTagsItem = (TopTagsItem) o;
        super.unbind(topTagsItem);
        // Detaches the click listener before the view is recycled.
        topTagsItem.setListener(null);
    }

    @Override
    public final int getViewType() {
        // Every instance returns the same view type, so all rows built by this model share one
        // recycled view pool.
        return 0;
    }
}
