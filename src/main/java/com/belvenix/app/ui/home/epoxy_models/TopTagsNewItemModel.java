/*
 * Describes a full-width row of tags for an Epoxy list, backed by a TopTagsNewItem built in code.
 * recommend is the only required value: addTo throws unless the recommend setter ran. bind copies
 * recommend and listener onto the view, and the two-argument form rewrites recommend only when it
 * changed and the listener only when its nullness changed. Setters return the model so calls can
 * be chained, and unbind clears the listener.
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

public final class TopTagsNewItemModel
        extends EpoxyModel
        implements com.airbnb.epoxy.m0_2 {
    public StoreRecommend recommend;
    public Function1 listener;
    /**
     * Only bit 0 is used, for recommend; it is set even when recommend(null) is called.
     */
    public final BitSet requiredFieldsSet = new BitSet(2);

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row fill a whole line of a grid layout.
        return totalSpanCount;
    }

    public TopTagsNewItemModel() {
        super();
    }

    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Checks that the model was not changed during binding, then calls bindTags on the view.
     */
    public final void a(final int position, final Object o) {
        final TopTagsNewItem topTagsNewItem = (TopTagsNewItem) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        topTagsNewItem.bindTags();
    }

    public final void b(final int position, final Object o) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final void bind(final Object o) {
        final TopTagsNewItem topTagsNewItem = (TopTagsNewItem) o;
        topTagsNewItem.setListener(this.listener);
        topTagsNewItem.recommend = this.recommend;
    }

    public final void bind(final Object o, final EpoxyModel previousModel) {
        final TopTagsNewItem topTagsNewItem = (TopTagsNewItem) o;
        // With no previous model of this type, both values are copied.
        if (!(previousModel instanceof TopTagsNewItemModel)) {
            topTagsNewItem.setListener(this.listener);
            topTagsNewItem.recommend = this.recommend;
            return;
        }
        final TopTagsNewItemModel that = (TopTagsNewItemModel)previousModel;
        // Listener nullness alone decides the reset, so a different non-null listener is not
        // pushed to the view.
        if (this.listener == null != (that.listener == null)) {
            topTagsNewItem.setListener(this.listener);
        }
        final StoreRecommend recommend = this.recommend;
        // Equal recommends, or two nulls, end the method without a write; any other case falls
        // through to the assignment.
        if (recommend != null) {
            if (recommend.equals(that.recommend)) {
                return;
            }
        }
        else if (that.recommend == null) {
            return;
        }
        topTagsNewItem.recommend = this.recommend;
    }

    public final void addTo(final EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // The required check runs after the model is registered with the controller.
        this.addWithDebugValidation(modelCollector);
        if (!this.requiredFieldsSet.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    public final View buildView(final ViewGroup parent) {
        final TopTagsNewItem view = new TopTagsNewItem(parent.getContext());
        // -1 is match_parent width and -2 is wrap_content height, so the row spans its parent and
        // sizes its height to the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Returns this model type, unlike the EpoxyModel-typed id overloads below.
     */
    public final TopTagsNewItemModel id(final String s) {
        super.id(s);
        return this;
    }

    public final TopTagsNewItemModel listener(Function1 listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopTagsNewItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final TopTagsNewItemModel that = (TopTagsNewItemModel)o;
        final StoreRecommend recommend = this.recommend;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        // The listener is compared only by nullness, in step with bind and hashCode.
        return this.listener == null == (that.listener == null);
    }

    public final TopTagsNewItemModel recommend(StoreRecommend recommend) {
        this.requiredFieldsSet.set(0);
        this.onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * Same effect as spanSizeOverride, but returns this model type for chaining.
     */
    public final TopTagsNewItemModel spanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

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
        int n2 = 0;
        if (listener != null) {
            n2 = 1;
        }
        // Example: with super.hashCode() 0, a recommend hashing to 10 and no listener, the result
        // is (0 + 10) * 31 + 0 = 310; setting a listener makes it 311.
        return ((n * 28629151 + hashCode) * 31 + n2);
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public final EpoxyModel id(long n) {
        super.id(n);
        return this;
    }

    public final EpoxyModel id(long n, long n2) {
        super.id(n, n2);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final EpoxyModel id(final CharSequence charSequence, final long n) {
        super.id(charSequence, n);
        return this;
    }

    public final EpoxyModel id(final CharSequence charSequence, final CharSequence... array) {
        super.id(charSequence, array);
        return this;
    }

    public final EpoxyModel id(final Number... array) {
        super.id(array);
        return this;
    }

    public final EpoxyModel show(boolean b) {
        super.show(b);
        return this;
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel layout(final int n) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void onVisibilityChanged(float n, float n2, int n3, int n4, Object o) {
        // Casts to TopTagsNewItem and forwards unchanged; this model adds no visibility handling
        // of its own.
        super.onVisibilityChanged(n, n2, n3, n4, (TopTagsNewItem) o);
    }

    public final void onVisibilityStateChanged(int i, Object o) {
        super.onVisibilityStateChanged(i, (TopTagsNewItem) o);
    }

    public final EpoxyModel reset() {
        // After reset, recommend must be set again before addTo passes.
        this.requiredFieldsSet.clear();
        this.recommend = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final String toString() {
        // The listener is left out of the text.
        return "TopTagsNewItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    public final void unbind(final Object o) {
        final TopTagsNewItem topTagsNewItem = (TopTagsNewItem) o;
        super.unbind(topTagsNewItem);
        // Only the listener is cleared; recommend stays on the view until the next bind.
        topTagsNewItem.setListener(null);
    }

    public final int getViewType() {
        return 0;
    }
}
