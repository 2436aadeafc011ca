/*
 * Epoxy model that builds a MissionAdItem view in code and gives it an AdConfig and an optional
 * click listener. The adConfig and adClickedListener setters call onMutation and store their
 * values, and adConfig also sets bit 0 of assignedFlags; addTo throws unless that bit is set. bind
 * copies both values to the view; when given the previous model, it copies only the ones that
 * changed. unbind clears the view's listener. equals, hashCode and the diffing bind judge the
 * listener only by whether it is null.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.AdConfig;
import kotlin.jvm.functions.Function1;

public final class MissionAdItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

    /**
     * Compared with equals and passed to the view as is, so null is allowed; it is null until set
     * and again after reset.
     */
    public AdConfig adConfig;

    /**
     * Bit 0 records that adConfig was assigned, even to null; reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(2);

    /**
     * Optional; when it is null, the view is given a null listener.
     */
    public Function1 adClickedListener = null;

    public final MissionAdItemModel withId(String str) {
        super.id(str);
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionAdItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionAdItemModel o = (MissionAdItemModel) obj;
        o.getClass();
        AdConfig adConfig2 = this.adConfig;
        if (adConfig2 != null ? !adConfig2.equals(o.adConfig) : o.adConfig != null) {
            return false;
        }
        if ((this.adClickedListener == null) != (o.adClickedListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * The view comes from buildView, so no layout resource exists, and both this method and layout
     * throw if called.
     */
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Combines the scaled base hash, the ad's hash, and 1 or 0 for a present listener, which are
     * the same fields equals compares. With a base hash of 0, a null ad and a set listener, the
     * result is (0 + 0) * 31 + 1 = 1.
     */
    public final int hashCode() {
        int hashCode = 0;
        int hashCode2 = super.hashCode() * 28629151;
        AdConfig adConfig2 = this.adConfig;
        if (adConfig2 != null) {
            hashCode = adConfig2.hashCode();
        }
        return ((hashCode2 + hashCode) * 31) + (this.adClickedListener != null ? 1 : 0);
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (MissionAdItem) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (MissionAdItem) obj);
    }

    /**
     * Also clears bit 0, so after reset adConfig must be set again before addTo succeeds.
     */
    public final EpoxyModel reset() {
        this.assignedFlags.clear();
        this.adConfig = null;
        this.adClickedListener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionAdItemModel_{ad_AdConfig=");
        sb.append(this.adConfig);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Detaches the listener from the view so a recycled view no longer calls this model's
     * callback.
     */
    public final void unbind(Object obj) {
        MissionAdItem item = (MissionAdItem) obj;
        super.unbind(item);
        item.setAdClickedListener(null);
    }

    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    /**
     * The flag check runs after the model has already been handed to the controller, so a missing
     * adConfig throws with the model already added.
     */
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public final void bind(Object obj) {
        MissionAdItem item = (MissionAdItem) obj;
        item.setAd(this.adConfig);
        item.setAdClickedListener(this.adClickedListener);
    }

    /**
     * If the old model was of another type, both values are set. Otherwise the ad is set only when
     * it differs by equals, and the listener only when it went from null to set or back. Replacing
     * one non-null listener with another therefore leaves the view's listener as it was.
     */
    public final void bind(Object obj, EpoxyModel previousModel) {
        MissionAdItem item = (MissionAdItem) obj;
        if (!(previousModel instanceof MissionAdItemModel)) {
            item.setAd(this.adConfig);
            item.setAdClickedListener(this.adClickedListener);
            return;
        }
        MissionAdItemModel o = (MissionAdItemModel) previousModel;
        AdConfig adConfig2 = this.adConfig;
        if (adConfig2 != null ? !adConfig2.equals(o.adConfig) : o.adConfig != null) {
            item.setAd(this.adConfig);
        }
        if ((this.adClickedListener == null) != (o.adClickedListener == null)) {
            item.setAdClickedListener(this.adClickedListener);
        }
    }

    public final void b(int i, Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the item fills the row's width and takes its
     * height from its content.
     */
    public final View buildView(ViewGroup viewGroup) {
        MissionAdItem missionAdItem = new MissionAdItem(viewGroup.getContext());
        missionAdItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdItem;
    }

    public final MissionAdItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /** The ad the item shows (required before the model is added). */
    public final MissionAdItemModel adConfig(AdConfig adConfig) {
        // onMutation runs before the field changes, which lets Epoxy report a change to a model
        // that was already added.
        this.assignedFlags.set(0);
        onMutation();
        this.adConfig = adConfig;
        return this;
    }

    /** Told the item's ad when the item is tapped. */
    public final MissionAdItemModel adClickedListener(Function1<? super AdConfig, kotlin.Unit> adClickedListener) {
        onMutation();
        this.adClickedListener = adClickedListener;
        return this;
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the item always
     * takes a full row.
     */
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Returns 0 rather than a layout id, since the view is built in code.
     */
    public final int getViewType() {
        return 0;
    }

    /**
     * Runs after bind, so userProps is called only once the ad and listener are on the view, and
     * only if the state check passes.
     */
    public final void a(int i, Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        missionAdItem.userProps();
    }

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
