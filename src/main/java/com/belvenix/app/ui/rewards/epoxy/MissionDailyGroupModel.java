/*
 * Describes a full-width group row that holds a list of child models and a title, built in code as
 * a MissionDailyGroup. Callers supply both through setModels and setTitle. Each setter marks a bit
 * in requiredFields and calls onMutation, and addTo rejects the model if either bit is missing.
 * Binding copies the list and the title to the view, and the a hook then asks the view to refresh.
 * The view's daily listener is set to null on every full bind and on unbind and is never given a
 * value from this model.
 */
package com.belvenix.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionDailyGroupModel
        extends EpoxyModel
        implements m0_2 {
    /**
     * Bit 0 marks the models as set and bit 1 marks the title. addTo checks both bits, and reset
     * clears them.
     */
    public final BitSet requiredFields = new BitSet(3);

    /**
     * Child models passed directly to the view. They are compared with ArrayList.equals, so two
     * lists with equal elements in the same order count as unchanged.
     */
    public ArrayList models;
    public String title;

    /**
     * Uses a caller-chosen string id, so each group needs its own string to stay a separate item.
     */
    public MissionDailyGroupModel withDailyGroupId(String s) {
        super.id(s);
        return this;
    }

    /**
     * Accepts null and sets the bit anyway, so a null list still passes the addTo check.
     * onMutation runs before the write, which lets the base class reject changes to a model that
     * was already added.
     */
    public MissionDailyGroupModel setModels(ArrayList models) {
        requiredFields.set(0);
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * Unlike setModels, null is rejected with IllegalArgumentException before any state changes,
     * so a failed call leaves bit 1 clear.
     */
    public MissionDailyGroupModel setTitle(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }

        requiredFields.set(1);
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Same full-width, content-height sizing as the other rows in this package.
        MissionDailyGroup view = new MissionDailyGroup(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes the whole span count, so the group fills a full grid line.
        return spanCount;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The models bit is checked first, so a model missing both values reports setModels.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    /**
     * After the mutation check, asks the view to refresh so it redraws from the list and title
     * that bind has just set.
     */
    @Override
    public void a(int position, Object object) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        view.refresh();

    }

    /**
     * Only verifies that nothing changed between adding and binding.
     */
    @Override
    public void b(int position, Object object) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void bind(Object object) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        // The listener is always reset to null. The list goes through the view's setter, while the
        // title is written directly to the field.
        view.setDailyListener(null);
        view.setModels(this.models);
        view.title = this.title;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        if (!(previousModel instanceof MissionDailyGroupModel)) {
            view.setDailyListener(null);
            view.setModels(this.models);
            view.title = this.title;
            return;
        }

        MissionDailyGroupModel that = (MissionDailyGroupModel) previousModel;
        // Lists are compared by equals, so the view is updated only when the contents differ. The
        // listener keeps whatever the earlier bind gave it.
        if ((this.models != null ? !this.models.equals(that.models) : that.models != null)) {
            view.setModels(this.models);
        }
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            view.title = this.title;
        }
    }

    @Override
    public void unbind(Object object) {
        // Clears the daily listener on the recycled view.
        MissionDailyGroup view = (MissionDailyGroup) object;
        super.unbind(view);
        view.setDailyListener(null);
    }

    @Override
    public EpoxyModel reset() {
        // Clears both required bits, so setModels and setTitle must be called again on a reused
        // model.
        requiredFields.clear();
        models = null;
        title = null;
        super.reset();
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        MissionDailyGroup view = (MissionDailyGroup) object;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        return "MissionDailyGroupModel_{" +
                "models_List=" + models +
                ", title_String=" + title +
                "}"
                + super.toString();
    }

    /**
     * Compares base-class state and then both fields by value; no callbacks are involved.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionDailyGroupModel)) return false;
        if (!super.equals(o)) return false;

        MissionDailyGroupModel that = (MissionDailyGroupModel) o;

        if ((this.models != null ? !this.models.equals(that.models) : that.models != null))
            return false;

        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // The closing multiplication by 31 adds a factor with no term. For example, base hash 0,
        // models hash 5 and title hash 7 give (5*31 + 7)*31 = 5022.
        result = result + (this.models != null ? this.models.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result;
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
     * Fails because the view is built in code rather than inflated.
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
     * The visibility methods delegate to the base class and return this.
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
