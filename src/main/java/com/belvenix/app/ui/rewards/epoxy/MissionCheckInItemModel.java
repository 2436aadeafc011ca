/*
 * Describes one full-width check-in row for an Epoxy list. The model holds a CheckInGroup and two
 * optional callbacks, builds a MissionCheckInItem in code and copies its fields onto that view
 * when bound. The controller calls addTo, which rejects the model unless bit 0 of requiredFields
 * is set. Binding pushes the fields to the view, and the a hook then asks the view to updateViews.
 * When the row is rebound against a previous model of this type, only fields that differ are
 * pushed, and callbacks count only by whether they are null.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import com.belvenix.app.ui.rewards.domain.CheckInGroup;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionCheckInItemModel
        extends EpoxyModel
        implements m0_2 {
    /**
     * Records which required values were supplied. addTo checks only bit 0, and reset clears every
     * bit. No method in this class sets a bit, so a caller has to set bit 0 itself before adding
     * the model.
     */
    public final BitSet requiredFields = new BitSet(3);

    /**
     * Group shown by the row. bind copies it to the view's sign field, and equals and hashCode
     * compare it by value.
     */
    public CheckInGroup checkInGroup;

    /**
     * Optional callback handed to the view. Only its nullness takes part in equals, hashCode and
     * partial rebinding, so replacing one non-null lambda with another does not by itself reach
     * the view.
     */
    public Function1 checkInListener = null;

    public Function0 checkRuleListener = null;

    /**
     * Every instance gets the same fixed string id, so Epoxy treats any two of them as the same
     * item across updates.
     */
    public MissionCheckInItemModel withCheckInId() {
        super.id("missionCheckIn");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in buildView instead, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Builds the row from the parent's context. MATCH_PARENT width with WRAP_CONTENT height
        // makes it fill the list's width and size its height to its content.
        MissionCheckInItem view = new MissionCheckInItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a full line in a grid; for example,
        // spanCount 3 gives a span of 3.
        return spanCount;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After registering, debug validation is set up so that later mutation can be detected.
        // The required-value check then throws IllegalStateException if bit 0 is clear.
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    /**
     * Runs after binding with the adapter position. It first checks that the model did not change
     * during the bind, then has the view redraw from the values bind has just set.
     */
    @Override
    public void a(int position, Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        view.updateViews();

    }

    /**
     * Only checks that the model was not mutated between being added to the controller and being
     * bound. The cast fails fast if the view has another type.
     */
    @Override
    public void b(int position, Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    /**
     * Full bind, used without a previous model: all three values are written, which overwrites
     * anything a recycled view still held.
     */
    @Override
    public void bind(Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        view.setCheckRuleListener(checkRuleListener);
        view.sign = this.checkInGroup;
        view.setCheckInListener(checkInListener);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        // A previous model of another type gives nothing to compare against, so every field is set
        // as in the full bind.
        if (!(previousModel instanceof MissionCheckInItemModel)) {
            view.setCheckRuleListener(checkRuleListener);
            view.sign = this.checkInGroup;
            view.setCheckInListener(checkInListener);
            return;
        }

        MissionCheckInItemModel that = (MissionCheckInItemModel) previousModel;
        // The listener is reassigned only when exactly one side is null. A change between two
        // non-null listeners leaves the old one on the view.
        if ((checkRuleListener == null)
                != (that.checkRuleListener == null)) {
            view.setCheckRuleListener(checkRuleListener);
        }
        // Null-aware equality: the group is written when exactly one side is null, or when both
        // are non-null and unequal.
        if ((this.checkInGroup != null ? !this.checkInGroup.equals(that.checkInGroup) : that.checkInGroup != null)) {
            view.sign = this.checkInGroup;
        }
        if ((checkInListener == null)
                != (that.checkInListener == null)) {
            view.setCheckInListener(checkInListener);
        }
    }

    @Override
    public void unbind(Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        // Both callbacks are cleared so the recycled view no longer holds this row's listeners.
        super.unbind(view);
        view.setCheckInListener(null);
        view.setCheckRuleListener(null);
    }

    @Override
    public EpoxyModel reset() {
        // Clears the required-value bits along with the fields, so a reused model has to supply
        // bit 0 again before addTo.
        requiredFields.clear();
        checkInGroup = null;
        checkInListener = null;
        checkRuleListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        MissionCheckInItem view = (MissionCheckInItem) object;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // Prints only the group; the callbacks are left out.
        return "MissionCheckInItemModel_{" +
                "sign_CheckInGroup=" + checkInGroup + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Base-class fields must match, the group must be equal by value, and each callback must
        // be null on both sides or non-null on both.
        if (this == o) return true;
        if (!(o instanceof MissionCheckInItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionCheckInItemModel that = (MissionCheckInItemModel) o;

        if ((this.checkInGroup != null ? !this.checkInGroup.equals(that.checkInGroup) : that.checkInGroup != null))
            return false;

        if ((checkInListener == null)
                != (that.checkInListener == null)) {
            return false;
        }
        if ((checkRuleListener == null)
                != (that.checkRuleListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Mirrors equals so that equal models hash alike. With both callbacks set, the last two
        // steps add 31*1 + 1 = 32 on top of 961 times the first sum.
        result = result + (this.checkInGroup != null ? this.checkInGroup.hashCode() : 0);
        result = 31 * result + (checkInListener != null ? 1 : 0);
        result = 31 * result + (checkRuleListener != null ? 1 : 0);
        return result;
    }

    /**
     * Each id overload delegates to the base class and returns this so calls can be chained.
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
     * Fails for the same reason as getDefaultLayout.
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
     * show, show(boolean) and hide pass visibility to the base class and return this for chaining.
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
