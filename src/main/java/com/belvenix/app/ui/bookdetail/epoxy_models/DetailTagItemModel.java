/*
 * Describes one tag chip in the book-detail list for Epoxy. The tag() and listener() setters store
 * a tag string and an optional one-argument callback. buildView creates a DetailTagItem that wraps
 * its content, and bind hands both values to the view. When Epoxy rebinds over an earlier model of
 * this class, only the values that changed are pushed. addTo requires that tag() was called before
 * the model joins a controller, and unbind clears the view's callback.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class DetailTagItemModel extends EpoxyModel<DetailTagItem>
        implements m0_2<DetailTagItem> {
    // bit 0 records that the required tag was set
    public final BitSet assignedFields = new BitSet(2);
    /**
     * Passed to the view through bindTag and covered by equals and hashCode, so a change in the
     * text alone makes Epoxy treat the model as changed.
     */
    public String tag;
    /**
     * Optional raw Function1 set through listener(). equals, hashCode and the diffing bind look
     * only at whether it is null, never at which function it holds.
     */
    public Function1 listener = null;

    public DetailTagItemModel() {
    }

    /**
     * Checks, using the int it receives, that the model was not mutated since being added. It then
     * has the view set up its click handling through initClickListener.
     */
    @Override
    public void a(int i, DetailTagItem detailTagItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailTagItem.initClickListener();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // tag() sets this bit whatever value it gets, so tag(null) passes and only a model whose
        // tag() was never called throws. The check runs after the model has already been handed to
        // the controller.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for tag");
        }
    }

    @Override
    public void b(int i, DetailTagItem detailTagItem) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Full bind: the listener is set on the view before the tag text.
     */
    public void bind(DetailTagItem detailTagItem) {
        detailTagItem.setListener(listener);
        detailTagItem.bindTag(tag);

    }

    public final View buildView(ViewGroup parent) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the chip is
        // sized by its content.
        View detailTagItem = new DetailTagItem(parent.getContext());
        detailTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return detailTagItem;
    }

    /**
     * Uses the tag string itself as the Epoxy id, so two tags with the same text get the same id.
     */
    public DetailTagItemModel withTagId(String str) {
        super.id(str);
        return this;
    }


    @Override
    public void bind(DetailTagItem detailTagItem, EpoxyModel previousModel) {
        // A previous model of another class gives no baseline to diff against, so both values are
        // bound in full.
        if (!(previousModel instanceof DetailTagItemModel)) {
            detailTagItem.setListener(listener);
            detailTagItem.bindTag(tag);
        } else {
            DetailTagItemModel that = (DetailTagItemModel) previousModel;
            // Only a change in nullness re-sets the listener. Two non-null listeners count as the
            // same here, just as they do in equals.
            if((listener == null) != (that.listener == null)) {
                detailTagItem.setListener(listener);
            }
            // Null-safe comparison: a null tag matches a null tag, so a tag that stays null is not
            // rebound.
            if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
                detailTagItem.bindTag(tag);
            }
        }
    }

    /**
     * Models are equal when Epoxy's base state matches, the tags are equal (null matching null),
     * and both listeners are null or both are non-null.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof DetailTagItemModel)) return false;
        if(!super.equals(o)) return false;
        DetailTagItemModel that = (DetailTagItemModel) o;
        if(tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        if((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * The view is built in code by buildView, so there is no layout resource to return;
     * layout(int) refuses one in the same way.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Follows equals: the base hash times 31^5 plus the tag hash, then times 31 plus 1 if a
     * listener is set. For example, a null tag with a listener gives 31 * (super.hashCode() *
     * 28629151) + 1.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    public EpoxyModel<DetailTagItem> hide() {
        super.hide();
        return this;
    }

    public EpoxyModel<DetailTagItem> id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel<DetailTagItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, DetailTagItem detailTagItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (DetailTagItem) detailTagItem);
    }

    public void onVisibilityStateChanged(int visibilityState, DetailTagItem detailTagItem) {
        super.onVisibilityStateChanged(visibilityState, (DetailTagItem) detailTagItem);
    }

    public EpoxyModel<DetailTagItem> reset() {
        // The set-marker is cleared too, so a reset model must have tag() called again before
        // addTo accepts it.
        assignedFields.clear();
        tag = null;
        listener = null;
        super.reset();
        return this;
    }

    public EpoxyModel<DetailTagItem> show() {
        super.show();
        return this;
    }

    public EpoxyModel<DetailTagItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "DetailTagItemModel_{" +
                "tag_String=" + tag +
                "}" + super.toString();
    }

    public void unbind(DetailTagItem detailTagItem) {
        super.unbind(detailTagItem);
        // Drops the callback so that a recycled view keeps no reference to this model's listener.
        detailTagItem.setListener(null);
    }

    public EpoxyModel<DetailTagItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel<DetailTagItem> show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel<DetailTagItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel<DetailTagItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel<DetailTagItem> id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public EpoxyModel<DetailTagItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public int getViewType() {
        // Every model of this class reports view type 0.
        return 0;
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so each tag takes up a full row of a grid.
        return totalSpanCount;
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public DetailTagItemModel tag(String tag) {
        // Marks the tag as supplied for the addTo check. onMutation then lets Epoxy reject the
        // change if the model has already been added.
        assignedFields.set(0);
        onMutation();
        this.tag = tag;
        return this;
    }

    public DetailTagItemModel listener(Function1<String, kotlin.Unit> listener) {
        // There is no set-marker here: the listener is optional and may stay null.
        onMutation();
        this.listener = listener;
        return this;
    }
}
