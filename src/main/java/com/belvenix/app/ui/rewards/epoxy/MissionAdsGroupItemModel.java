/*
 * Epoxy model that builds a MissionAdsGroupItem in code and gives it an AdsGroup, a list of child
 * models, a click listener and a timer-finished listener. addTo throws unless bits 1 and 0 of
 * assignedFlags are set, and reset clears those bits along with every field. bind pushes the
 * group, both listeners and then the models into the view. The diffing bind sends only values that
 * changed, comparing the group and list with equals and the listeners by null-ness. After binding,
 * a calls setModelsToController on the view, and unbind removes both listeners.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.rewards.domain.AdsGroup;

import java.util.ArrayList;
import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionAdsGroupItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * As addTo's messages show, bit 1 stands for adsGroup and bit 0 for models. In this class only
     * addTo reads the bits, and only reset clears them.
     */
    public final BitSet assignedFlags = new BitSet(4);
    public Function1 adClickedListener = null;
    /**
     * Compared with ArrayList.equals, so both the order of the models and each element's equals
     * decide whether the list changed.
     */
    public ArrayList models;
    public AdsGroup adsGroup;
    public Function0 timerFinishedListener = null;

    /**
     * Sets the fixed id "MissionWatchAdItemModel". Every model built this way shares that id, so
     * Epoxy treats two of them in one list as duplicates.
     */
    public final MissionAdsGroupItemModel withWatchAdId() {
        super.id("MissionWatchAdItemModel");
        return this;
    }

    /**
     * Listeners count only by whether they are present, so models that differ only in listener
     * instances are equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionAdsGroupItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionAdsGroupItemModel o = (MissionAdsGroupItemModel) obj;
        o.getClass();
        ArrayList list = this.models;
        if (list != null ? !list.equals(o.models) : o.models != null) {
            return false;
        }
        AdsGroup adsGroup2 = this.adsGroup;
        if (adsGroup2 != null ? !adsGroup2.equals(o.adsGroup) : o.adsGroup != null) {
            return false;
        }
        if ((this.adClickedListener == null) != (o.adClickedListener == null)) {
            return false;
        }
        if ((this.timerFinishedListener == null) != (o.timerFinishedListener == null)) {
            return false;
        }
        return true;
    }

    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Folds the super hash, the list, the group and the two listener-presence bits, in that order,
     * with multiplier 31. For example, a super hash of 0, a null list and group, and both
     * listeners set give ((0 + 0) * 31 + 1) * 31 + 1 = 32.
     */
    public final int hashCode() {
        int hashCode = 0;
        int hashCode2 = super.hashCode() * 28629151;
        ArrayList list = this.models;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        AdsGroup adsGroup2 = this.adsGroup;
        if (adsGroup2 != null) {
            hashCode = adsGroup2.hashCode();
        }
        return ((((hashCode3 + hashCode) * 31) + (this.adClickedListener != null ? 1 : 0)) * 31) + (this.timerFinishedListener != null ? 1 : 0);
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
        super.onVisibilityChanged(f, f2, i, i2, (MissionAdsGroupItem) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (MissionAdsGroupItem) obj);
    }

    /**
     * Because the flags are cleared, a reset model fails addTo until both required bits are set
     * again.
     */
    public final EpoxyModel reset() {
        this.assignedFlags.clear();
        this.models = null;
        this.adsGroup = null;
        this.adClickedListener = null;
        this.timerFinishedListener = null;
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
        sb.append("MissionAdsGroupItemModel_{models_List=");
        sb.append(this.models);
        sb.append(", adsGroup_AdsGroup=");
        sb.append(this.adsGroup);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Nulls both listeners on the view so a recycled view does not call back into this model.
     */
    public final void unbind(Object obj) {
        MissionAdsGroupItem item = (MissionAdsGroupItem) obj;
        super.unbind(item);
        item.setAdClickedListener(null);
        item.setTimerFinishedListener(null);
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
     * adsGroup is checked first, so when both values are missing the message names adsGroup.
     */
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for adsGroup");
        } else if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    /**
     * The group is written straight to the view's field while the others go through setters. The
     * models are set last, after the group and both listeners are in place.
     */
    public final void bind(Object obj) {
        MissionAdsGroupItem item = (MissionAdsGroupItem) obj;
        item.adsGroup = this.adsGroup;
        item.setTimerFinishedListener(this.timerFinishedListener);
        item.setAdClickedListener(this.adClickedListener);
        item.setModels(this.models);
    }

    /**
     * With a previous model of the same type, each value is pushed only when it changed. A
     * listener replaced by another non-null one is not resent, and the list is compared element by
     * element.
     */
    public final void bind(Object obj, EpoxyModel previousModel) {
        MissionAdsGroupItem item = (MissionAdsGroupItem) obj;
        if (!(previousModel instanceof MissionAdsGroupItemModel)) {
            item.adsGroup = this.adsGroup;
            item.setTimerFinishedListener(this.timerFinishedListener);
            item.setAdClickedListener(this.adClickedListener);
            item.setModels(this.models);
            return;
        }
        MissionAdsGroupItemModel o = (MissionAdsGroupItemModel) previousModel;
        AdsGroup adsGroup2 = this.adsGroup;
        if (adsGroup2 != null ? !adsGroup2.equals(o.adsGroup) : o.adsGroup != null) {
            item.adsGroup = this.adsGroup;
        }
        if ((this.timerFinishedListener == null) != (o.timerFinishedListener == null)) {
            item.setTimerFinishedListener(this.timerFinishedListener);
        }
        if ((this.adClickedListener == null) != (o.adClickedListener == null)) {
            item.setAdClickedListener(this.adClickedListener);
        }
        ArrayList list = this.models;
        ArrayList list2 = o.models;
        if (list != null ? !list.equals(list2) : list2 != null) {
            item.setModels(this.models);
        }
    }

    /**
     * Runs before bind and throws, reporting position i, if the model changed between addTo and
     * bind.
     */
    public final void b(int i, Object obj) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the group fills the row's width and takes
     * its height from its content.
     */
    public final View buildView(ViewGroup viewGroup) {
        MissionAdsGroupItem missionAdsGroupItem = new MissionAdsGroupItem(viewGroup.getContext());
        missionAdsGroupItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdsGroupItem;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Returns the total span count Epoxy passes first, so the group always takes a full row.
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
     * Runs after bind, so setModelsToController acts on models already set on the view; if the
     * model changed since addTo, the state check throws before that call.
     */
    public final void a(int i, Object obj) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        missionAdsGroupItem.setModelsToController();
    }

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
