/*
 * Places one fixed item in the book-detail list. It is an Epoxy model with no fields, and its
 * plain View is inflated from the book_detail_item_tags_title layout resource. With no data of its
 * own, its equality and hash depend only on Epoxy's base model state. Nothing is bound to or
 * cleared from the view beyond what the base class does. Callers give it a fixed id through
 * useDefaultId or withDefaultId.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import dmw.mangacat.app.R;

public final class DetailTagsTitleItemModel extends EpoxyModel<View>
        implements m0_2<View> {
    public DetailTagsTitleItemModel() {

    }

    /**
     * Only checks, using the int it receives, that the model was not changed since being added;
     * there are no fields to hand to the view.
     */
    @Override
    public void a(int totalSpanCount, View view) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalSpanCount);
    }

    /**
     * Unlike the models that carry data, this one has no required value to check after it is
     * added.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void b(int totalSpanCount, View view) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", totalSpanCount);
    }


    /**
     * A fixed id keeps the same identity across rebuilds, but every model of this class carries
     * this same id.
     */
    public DetailTagsTitleItemModel withDefaultId() {
        super.id("detailTagsTitleItem");
        return this;
    }

    /**
     * With no fields of its own, equality reduces to the class check plus Epoxy's base comparison.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof DetailTagsTitleItemModel)) return false;
        if(!super.equals(o)) return false;
        return true;
    }

    /**
     * Unlike the models whose views are built in code, this one supplies a layout resource for
     * Epoxy to inflate, and layout(int) is accepted rather than refused.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.book_detail_item_tags_title;
    }

    /**
     * Follows equals: only the base hash feeds in, multiplied by the constant, with no field terms
     * added.
     */
    public int hashCode() {
        // 923521 is 31 to the fourth power
        int result = super.hashCode() * 923521;
        return result;
    }

    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    public EpoxyModel<View> id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel<View> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, View view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (View) view);
    }

    public void onVisibilityStateChanged(int visibilityState, View view) {
        super.onVisibilityStateChanged(visibilityState, (View) view);
    }

    public EpoxyModel<View> reset() {
        super.reset();
        return this;
    }

    public EpoxyModel<View> show() {
        super.show();
        return this;
    }

    public EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "DetailTagsTitleItem_{"+
                "}" + super.toString();
    }

    /**
     * There are no callbacks to clear, so unbinding leaves the view to the base class.
     */
    public void unbind(View view) {
        super.unbind((View) view);
    }

    public EpoxyModel<View> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel<View> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel<View> id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel<View> id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public EpoxyModel<View> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    // The builder name the detail controller calls (as Epoxy generates it).
    public DetailTagsTitleItemModel useDefaultId() {
        // Forwards to withDefaultId, so both names set the same fixed id.
        return withDefaultId();
    }
}
