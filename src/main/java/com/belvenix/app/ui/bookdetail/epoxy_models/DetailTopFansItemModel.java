/*
 * Describes the top-fans block of the book-detail list for Epoxy. Builder setters store a
 * RewardTopThree value and two optional no-argument callbacks. buildView creates a full-width
 * DetailTopFansItem, and bind writes the value into the view's public field and passes the
 * callbacks to its setters. When Epoxy rebinds over an earlier model of this class, each piece is
 * pushed only if it changed, and the a override calls the view's bindTopFans. addTo requires that
 * rewardTopThree() was called, and unbind clears both callbacks from the view.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import app.model.RewardTopThree;

public final class DetailTopFansItemModel extends EpoxyModel<DetailTopFansItem>
        implements m0_2<DetailTopFansItem> {
    // bit 0 records that the required rewardTopThree was set
    public final BitSet assignedFields = new BitSet(3);
    /**
     * Covered by equals, so RewardTopThree's own equals decides whether a new value makes the
     * model count as changed.
     */
    public RewardTopThree rewardTopThree;
    /**
     * Both callbacks are optional, and equals and hashCode count them only by whether they are
     * null.
     */
    public Function0 listenerSendGift = null;
    public Function0 listenerLookTopFans = null;

    public DetailTopFansItemModel() {
    }

    /**
     * Checks, using the int it receives, that the model was not changed since being added, then
     * calls bindTopFans on the view.
     */
    @Override
    public void a(int i, DetailTopFansItem detailTopFansItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailTopFansItem.bindTopFans();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // rewardTopThree(null) still sets the bit, so only a model whose setter was never called
        // throws, after it has been handed to the controller.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for rewardTopThree");
        }
    }

    @Override
    public void b(int i, DetailTopFansItem detailTopFansItem) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    public void bind(DetailTopFansItem detailTopFansItem) {
        detailTopFansItem.setListenerSendGift(listenerSendGift);
        detailTopFansItem.setListenerLookTopFans(listenerLookTopFans);

        // A plain field write runs no code on the view; the view's bindTopFans is called from the
        // a override.
        detailTopFansItem.rewardTopThree = rewardTopThree;

    }

    public final View buildView(ViewGroup parent) {
        View detailTopFansItem = new DetailTopFansItem(parent.getContext());
        detailTopFansItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailTopFansItem;
    }

    /**
     * Fixed id, so every model of this class carries the same one.
     */
    public DetailTopFansItemModel withDefaultId() {
        super.id("detailTopFansItem");
        return this;
    }


    @Override
    public void bind(DetailTopFansItem detailTopFansItem, EpoxyModel previousModel) {
        // With no earlier model of this class to compare with, both callbacks and the data are
        // pushed in full.
        if (!(previousModel instanceof DetailTopFansItemModel)) {
            detailTopFansItem.setListenerSendGift(listenerSendGift);
            detailTopFansItem.setListenerLookTopFans(listenerLookTopFans);

            detailTopFansItem.rewardTopThree = rewardTopThree;
        } else {
            DetailTopFansItemModel that = (DetailTopFansItemModel) previousModel;
            // Each callback is re-set only when its nullness differs from the earlier model's,
            // matching how equals treats the callbacks.
            if((listenerSendGift == null) != (that.listenerSendGift == null)) {
                detailTopFansItem.setListenerSendGift(listenerSendGift);
            }
            if((listenerLookTopFans == null) != (that.listenerLookTopFans == null)) {
                detailTopFansItem.setListenerLookTopFans(listenerLookTopFans);
            }

            // Null-safe comparison through RewardTopThree.equals; equal data leaves the view's
            // field as it is.
            if (rewardTopThree != null ? !rewardTopThree.equals(that.rewardTopThree) : that.rewardTopThree != null) {
                detailTopFansItem.rewardTopThree = rewardTopThree;
            }
        }
    }

    /**
     * Models are equal when the base state matches, the rewardTopThree values are equal (null
     * matching null), and each callback is null in both or non-null in both.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof DetailTopFansItemModel)) return false;
        if(!super.equals(o)) return false;
        DetailTopFansItemModel that = (DetailTopFansItemModel) o;
        if(rewardTopThree != null ? !rewardTopThree.equals(that.rewardTopThree) : that.rewardTopThree != null) {
            return false;
        }
        if((listenerSendGift == null) != (that.listenerSendGift == null)) {
            return false;
        }
        if((listenerLookTopFans == null) != (that.listenerLookTopFans == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Same as spanSizeOverride, but returns this class so the builder chain can continue.
     */
    public DetailTopFansItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Follows equals: the base hash times 31^5 plus the data hash, then twice times 31 plus 1 for
     * each non-null callback. With null data and both callbacks set, r = super.hashCode() *
     * 28629151 becomes 31r + 1, then 961r + 32, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (rewardTopThree != null ? rewardTopThree.hashCode() : 0);
        result = 31 * result + (listenerSendGift != null ? 1 : 0);
        result = 31 * result + (listenerLookTopFans != null ? 1 : 0);
        return result;
    }

    public EpoxyModel<DetailTopFansItem> hide() {
        super.hide();
        return this;
    }

    public EpoxyModel<DetailTopFansItem> id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, DetailTopFansItem detailTopFansItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (DetailTopFansItem) detailTopFansItem);
    }

    public void onVisibilityStateChanged(int visibilityState, DetailTopFansItem detailTopFansItem) {
        super.onVisibilityStateChanged(visibilityState, (DetailTopFansItem) detailTopFansItem);
    }

    public EpoxyModel<DetailTopFansItem> reset() {
        // The set-marker is cleared along with the fields, so rewardTopThree() must be called
        // again before addTo accepts the model.
        assignedFields.clear();
        rewardTopThree = null;
        listenerSendGift = null;
        listenerLookTopFans = null;
        super.reset();
        return this;
    }

    public EpoxyModel<DetailTopFansItem> show() {
        super.show();
        return this;
    }

    public EpoxyModel<DetailTopFansItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "DetailTopFansItemModel_{" +
                "rewardTopThree_RewardTopThree=" + rewardTopThree +
                "}" + super.toString();
    }

    public void unbind(DetailTopFansItem detailTopFansItem) {
        super.unbind(detailTopFansItem);
        // Both callbacks are removed so a recycled view holds neither of this model's callbacks.
        detailTopFansItem.setListenerSendGift(null);
        detailTopFansItem.setListenerLookTopFans(null);
    }

    public EpoxyModel<DetailTopFansItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public EpoxyModel<DetailTopFansItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Full span count: the block fills a whole grid row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public DetailTopFansItemModel useDetailTopFansId() {
        // Another name for withDefaultId; both set the same fixed id.
        return withDefaultId();
    }

    public DetailTopFansItemModel rewardTopThree(RewardTopThree rewardTopThree) {
        // Marks the required value as supplied; rewardTopThree(null) still counts as supplied.
        assignedFields.set(0);
        onMutation();
        this.rewardTopThree = rewardTopThree;
        return this;
    }

    public DetailTopFansItemModel listenerSendGift(Function0<kotlin.Unit> listener) {
        // Optional, so there is no set-marker, but onMutation still lets Epoxy reject a change
        // made after the model was added.
        onMutation();
        this.listenerSendGift = listener;
        return this;
    }

    public DetailTopFansItemModel listenerLookTopFans(Function0<kotlin.Unit> listener) {
        onMutation();
        this.listenerLookTopFans = listener;
        return this;
    }
}
