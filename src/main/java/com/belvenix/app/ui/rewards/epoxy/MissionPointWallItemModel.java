/*
 * Describes a full-width point-wall row built in code as a MissionPointWallItem, carrying a
 * PointWall, an int realPos and an optional listener. addTo rejects the model unless bit 1 of
 * requiredFields is set. Binding hands the listener and the point wall to the view, and the a hook
 * then calls the view's bind to draw them. realPos is used only by equals, hashCode, toString and
 * reset and is never passed to the view. The listener counts only by whether it is null.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.PointWall;

public final class MissionPointWallItemModel
        extends EpoxyModel
        implements m0_2 {
    /**
     * Only bit 1, for pointWall, is checked. reset clears every bit, and no method in this class
     * sets one, so callers set bit 1 themselves.
     */
    public final BitSet requiredFields = new BitSet(3);

    /**
     * Defaults to 0 and reset restores 0. A differing realPos makes two otherwise equal models
     * unequal.
     */
    public int realPos = 0;
    public PointWall pointWall;

    /**
     * Optional callback. Its identity is ignored by equals, hashCode and partial rebinding; only
     * whether it is null counts.
     */
    public Function1 pointWallListener = null;

    /**
     * Uses a caller-chosen string id, so distinct point walls need distinct strings.
     */
    public MissionPointWallItemModel withPointWallId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionPointWallItem view = new MissionPointWallItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * The bit 1 check runs after super.addTo and the validation setup, and throws
     * IllegalStateException when pointWall was not marked as supplied.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for pointWall");
        }
    }

    /**
     * After checking that nothing changed during bind, calls the view's own bind so it renders the
     * pointWall field that was just set.
     */
    @Override
    public void a(int position, Object object) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        view.bind();

    }

    @Override
    public void b(int position, Object object) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    /**
     * The listener goes through its setter, but pointWall is written directly to the field, so
     * drawing waits for the a hook.
     */
    @Override
    public void bind(Object object) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        view.setPointWallListener(pointWallListener);
        view.pointWall = this.pointWall;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        // A previous model of another type gives no baseline, so both values are written.
        if (!(previousModel instanceof MissionPointWallItemModel)) {
            view.setPointWallListener(pointWallListener);
            view.pointWall = this.pointWall;
            return;
        }

        MissionPointWallItemModel that = (MissionPointWallItemModel) previousModel;
        // Reassigned only when exactly one side is null. Two different non-null listeners leave
        // the earlier one on the view.
        if ((pointWallListener == null)
                != (that.pointWallListener == null)) {
            view.setPointWallListener(pointWallListener);
        }
        // Null-aware equality decides whether the point wall field is replaced.
        if ((this.pointWall != null ? !this.pointWall.equals(that.pointWall) : that.pointWall != null)) {
            view.pointWall = this.pointWall;
        }
    }

    @Override
    public void unbind(Object object) {
        // Clears the listener so the recycled view drops this row's callback.
        MissionPointWallItem view = (MissionPointWallItem) object;
        super.unbind(view);
        view.setPointWallListener(null);
    }

    @Override
    public EpoxyModel reset() {
        // Restores realPos to 0 and clears the bits, the point wall and the listener before the
        // base-class reset.
        requiredFields.clear();
        realPos = 0;
        pointWall = null;
        pointWallListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        MissionPointWallItem view = (MissionPointWallItem) object;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Shows realPos and the point wall; the listener is left out.
     */
    @Override
    public String toString() {
        return "MissionPointWallItemModel_{" +
                "realPos_Int=" + realPos +
                ", pointWall_PointWall=" + pointWall +
                "}"
                + super.toString();
    }

    /**
     * Beyond base equality, realPos and the point wall must match, and the listeners must be both
     * null or both non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionPointWallItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionPointWallItemModel that = (MissionPointWallItemModel) o;

        if (realPos != that.realPos) return false;
        if ((this.pointWall != null ? !this.pointWall.equals(that.pointWall) : that.pointWall != null))
            return false;

        if ((pointWallListener == null)
                != (that.pointWallListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + realPos;
        // realPos is added to the scaled base hash on the line above. For example, base 0, realPos
        // 2, point wall hash 10 and a listener set give (2*31 + 10)*31 + 1 = 2233.
        result = 31 * result + (this.pointWall != null ? this.pointWall.hashCode() : 0);
        result = 31 * result + (pointWallListener != null ? 1 : 0);
        return result;
    }

    /**
     * The id overloads delegate to the base class and return this for chaining.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    /**
     * Fails because layout resources are not used for this view.
     */
    @Override
    public EpoxyModel layout(int layout) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel id(Number ...ids) {
        super.id(ids);
        return this;
    }

    /**
     * show, show(boolean) and hide delegate to the base class and return this.
     */
    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }
}
