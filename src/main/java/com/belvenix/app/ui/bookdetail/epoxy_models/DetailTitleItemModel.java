/*
 * Describes a title row in the book-detail list for Epoxy. title() stores a string, buildView
 * creates a DetailTitleItem that fills the parent's width and wraps its height, and bind hands the
 * string to bindTitle. When Epoxy rebinds over an earlier model of this class, the title is pushed
 * only if it differs. addTo requires that title() was called. The model also carries a fixed id
 * and an optional span-size callback, both set through its builder methods.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

public final class DetailTitleItemModel extends EpoxyModel<DetailTitleItem>
        implements m0_2<DetailTitleItem> {
    // bit 0 records that the required title was set
    public final BitSet assignedFields = new BitSet(1);
    /**
     * The only bound value. equals and hashCode both cover it, so any change in the text marks the
     * model as changed.
     */
    public String title;

    public DetailTitleItemModel() {

    }

    /**
     * Only checks, using the int it receives, that the model is unchanged since being added;
     * unlike the tag model it does no extra view set-up.
     */
    @Override
    public void a(int i, DetailTitleItem detailTitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // title(null) still sets the bit, so only a model whose title() was never called throws,
        // and it does so after being passed to the controller.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    @Override
    public void b(int i, DetailTitleItem detailTitleItem) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    public void bind(DetailTitleItem detailTitleItem) {
        detailTitleItem.bindTitle(title);
    }

    /**
     * -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the row takes the full width, and its height
     * comes from its content.
     */
    public final View buildView(ViewGroup parent) {
        View detailTitleItem = new DetailTitleItem(parent.getContext());
        detailTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailTitleItem;
    }

    /**
     * Fixed id, so every model of this class carries the same one.
     */
    public DetailTitleItemModel withDefaultId() {
        super.id("detailTitleItem 2");
        return this;
    }


    @Override
    public void bind(DetailTitleItem detailTitleItem, EpoxyModel previousModel) {
        // With no earlier model of this class to diff against, the title is bound in full.
        if (!(previousModel instanceof DetailTitleItemModel)) {
            detailTitleItem.bindTitle(title);
        } else {
            DetailTitleItemModel that = (DetailTitleItemModel) previousModel;

            // Null-safe string comparison: an unchanged title, including null staying null, skips
            // the call.
            if (title != null ? !title.equals(that.title) : that.title != null) {
                detailTitleItem.bindTitle(title);
            }
        }

    }

    /**
     * Models are equal when the base state matches and the titles are equal, with null counting as
     * equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof DetailTitleItemModel)) return false;
        if(!super.equals(o)) return false;
        DetailTitleItemModel that = (DetailTitleItemModel) o;
        if(title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Same effect as spanSizeOverride, but returns this class so the chain can go on with title()
     * or useDefaultId().
     */
    public DetailTitleItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The base hash times 31^5 plus the title's hash, or plus 0 for a null title. For example, a
     * null title gives just super.hashCode() * 28629151.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        return result;
    }

    public EpoxyModel<DetailTitleItem> hide() {
        super.hide();
        return this;
    }

    public EpoxyModel<DetailTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel<DetailTitleItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, DetailTitleItem detailTitleItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (DetailTitleItem) detailTitleItem);
    }

    public void onVisibilityStateChanged(int visibilityState, DetailTitleItem detailTitleItem) {
        super.onVisibilityStateChanged(visibilityState, (DetailTitleItem) detailTitleItem);
    }

    public EpoxyModel<DetailTitleItem> reset() {
        // Clearing the bit means a reused model must have title() called again before addTo
        // accepts it.
        assignedFields.clear();
        title = null;
        super.reset();
        return this;
    }

    public EpoxyModel<DetailTitleItem> show() {
        super.show();
        return this;
    }

    public EpoxyModel<DetailTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "DetailTitleItemModel_{" +
                "title_String=" + title +
                "}" + super.toString();
    }

    /**
     * There is no callback to drop, so only the base unbind runs.
     */
    public void unbind(DetailTitleItem detailTitleItem) {
        super.unbind(detailTitleItem);
    }

    public EpoxyModel<DetailTitleItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel<DetailTitleItem> show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel<DetailTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel<DetailTitleItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel<DetailTitleItem> id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public EpoxyModel<DetailTitleItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Takes the whole span count, so the title spans a full grid row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public DetailTitleItemModel useDefaultId() {
        // Both names set the same fixed id.
        return withDefaultId();
    }

    public DetailTitleItemModel title(String title) {
        // Marks the title as supplied for the addTo check. onMutation then lets Epoxy object if
        // the model was already added, before the value is stored.
        assignedFields.set(0);
        onMutation();
        this.title = title;
        return this;
    }
}
