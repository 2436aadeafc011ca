/*
 * Describes a full-width banner strip for an Epoxy list: a list of banners and two optional
 * callbacks, applied to a HomeBannerItem view that the model builds in code. setBanners is the
 * only required setter; it rejects null and marks bit 1 of requiredFields, which addTo checks.
 * Binding copies every field or, given the previous model, only what changed, and the validation
 * hook in a() also calls setupBanners on the view. equals and hashCode compare banners by value
 * and the callbacks by whether they are set. Visibility events go to the view's own handlers, and
 * unbind removes the callbacks.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class HomeBannerItemModel extends EpoxyModel implements m0_2 {

    /**
     * Only bit 1 is used, for banners, and only setBanners sets it.
     */
    public final BitSet requiredFields = new BitSet(4);
    public Function2 listener = null;
    public List banners;
    public Function3 visibleChangeListener = null;

    @Override
    public void a(int i10, Object object) {
        // Throws if the model changed since it was added; otherwise the view sets up its banners.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i10);
        ((HomeBannerItem) object).setupBanners();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Throws IllegalStateException if setBanners was not called since creation or the last
        // reset, even when banners was assigned directly.
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for banners");
        }
    }

    @Override
    public void b(int i10, Object object) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i10);
    }

    @Override
    public void bind(Object obj) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        homeBannerItem.setVisibleChangeListener(this.visibleChangeListener);
        homeBannerItem.setListener(this.listener);
        homeBannerItem.banners = this.banners;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        View view = new HomeBannerItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the strip spans the parent's width, and its
        // height fits its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public HomeBannerItemModel withStringId(String id) {
        super.id((CharSequence) id);
        return this;
    }

    /**
     * Optional callbacks set no required bit and accept null.
     */
    public HomeBannerItemModel setListener(Function2 optional) {
        onMutation();
        this.listener = optional;
        return this;
    }

    public HomeBannerItemModel setBanners(List list) {
        // A null list is rejected before the bit is set, so a failed call leaves the model
        // unchanged.
        if (list == null) {
            throw new IllegalArgumentException("banners cannot be null");
        }
        this.requiredFields.set(1);
        onMutation();
        this.banners = list;
        return this;
    }

    public HomeBannerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public HomeBannerItemModel setVisibleChangeListener(Function3 itemListener) {
        onMutation();
        this.visibleChangeListener = itemListener;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Asks for the whole span count, so the strip takes a full grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeBannerItemModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            HomeBannerItemModel that = (HomeBannerItemModel) other;
            if (this.banners != null) {
                // List.equals compares elements in order, so two distinct lists with the same
                // banners match.
                if (!this.banners.equals(that.banners)) {
                    return false;
                }
            } else if (that.banners != null) {
                return false;
            }
            // Callbacks count only by being set or not; hashCode adds 1 or 0 for each to stay
            // consistent with this.
            if ((this.listener == null) != (that.listener == null)) {
                return false;
            }
            return (this.visibleChangeListener == null) == (that.visibleChangeListener == null);
        }
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Everything is cleared before the parent reset, so setBanners must be called again before
        // the next addTo.
        this.requiredFields.clear();
        this.banners = null;
        this.listener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        int r = super.hashCode();
        int r10 = 887503681 * r;
        int r11 = 0;
        if (this.banners != null) {
            r11 = this.banners.hashCode();
        }
        // For example, with parent hash 0, banners hash 5, listener set and visibleChangeListener
        // null: 31 * (31 * (0 + 5) + 1) + 0 = 31 * 156 = 4836.
        return 31 * (31 * (r10 + r11) + (this.listener != null ? 1 : 0)) + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // Layout resources are refused because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) view;
        // Visibility events reach the view first, debugLog here and onStateChanged for state
        // changes, then the parent.
        homeBannerItem.debugLog();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, homeBannerItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) view;
        homeBannerItem.onStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, homeBannerItem);
    }

    @Override
    public String toString() {
        return "HomeBannerItemModel_{realPosition_Int=0, banners_List=" + this.banners + "}" + super.toString();
    }

    @Override
    public void unbind(Object view) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) view;
        // Only the callbacks are removed; the banner list stays on the view after unbind.
        super.unbind(homeBannerItem);
        homeBannerItem.setListener(null);
        homeBannerItem.setVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        // With no previous model of this type, every field is pushed, as in bind(Object).
        if (!(previousModel instanceof HomeBannerItemModel)) {
            homeBannerItem.setVisibleChangeListener(this.visibleChangeListener);
            homeBannerItem.setListener(this.listener);
            homeBannerItem.banners = this.banners;
            return;
        }
        HomeBannerItemModel homeBannerItemModel = (HomeBannerItemModel) previousModel;
        // Callbacks are re-set only when their null-ness changes, mirroring equals. Banners are
        // assigned only when the list differs by equals, including a change to null.
        if (!(this.visibleChangeListener == null) != !(homeBannerItemModel.visibleChangeListener == null)) {
            homeBannerItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        if (!(this.listener == null) != !(homeBannerItemModel.listener == null)) {
            homeBannerItem.setListener(this.listener);
        }
        if (this.banners != null) {
            if (!this.banners.equals(homeBannerItemModel.banners)) {
                homeBannerItem.banners = this.banners;
            }
        } else if (homeBannerItemModel.banners != null) {
            homeBannerItem.banners = this.banners;
        }
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

}
