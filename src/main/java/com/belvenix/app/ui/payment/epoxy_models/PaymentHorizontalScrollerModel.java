/*
 * Describes a horizontally scrolling row that holds a list of nested Epoxy models, backed by a
 * PaymentHorizontalScroller view built in code. The nested models list is required before addTo
 * and is copied when set, and an optional selectPos becomes the view's scrollPosition. Binding
 * writes scrollPosition before handing the list to setModels, and the two-argument bind repeats
 * either step only when its value differs from the previous model's. equals and hashCode take both
 * selectPos and the list contents into account, so a change in any nested model makes the whole
 * row count as changed.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

public final class PaymentHorizontalScrollerModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * Holds the model's own copy of the list passed to models(); null until set and again after
     * reset.
     */
    public ArrayList models;
    // Tracks which attributes have been assigned; bit 1 is the required models list.
    public final BitSet assignedAttributes = new BitSet(2);
    /**
     * Stays 0 unless selectPos() is called, since it is not a required attribute.
     */
    public int selectPos = 0;

    /**
     * Checks that the model was not changed during binding, then has the scroller apply its models
     * through applyModels.
     */
    @Override
    public final void a(int position, Object view) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        scroller.applyModels();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the models list is enforced; selectPos may be left at its default of 0.
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void b(int position, Object view) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object view) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) view;
        // scrollPosition is assigned first, so it is already in place when setModels runs.
        scroller.scrollPosition = selectPos;
        scroller.setModels(models);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new PaymentHorizontalScroller(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the scroller spans the parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /** Sets the selected position (attribute 0). */
    public final PaymentHorizontalScrollerModel selectPos(int selectPos) {
        assignedAttributes.set(0);
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    /** Sets the scrolled models (attribute 1, required). */
    public final PaymentHorizontalScrollerModel models(java.util.List<? extends EpoxyModel<?>> models) {
        assignedAttributes.set(1);
        onMutation();
        // Copies the caller's list, so later edits to that list do not reach this model; a null
        // argument makes the ArrayList constructor throw NullPointerException after the bit is
        // already set.
        this.models = new ArrayList(models);
        return this;
    }

    /**
     * An alias that gives the same fixed string id as withDefaultId.
     */
    public final PaymentHorizontalScrollerModel withPaymentHorizontalScrollerId() {
        return withDefaultId();
    }

    public final PaymentHorizontalScrollerModel withDefaultId() {
        super.id("paymentHorizontalScroller");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentHorizontalScrollerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentHorizontalScrollerModel other = (PaymentHorizontalScrollerModel) o;
        if (selectPos != other.selectPos) {
            return false;
        }
        ArrayList ownModels = this.models;
        ArrayList otherModels = other.models;
        // ArrayList.equals compares element by element using each nested model's equals, and two
        // null lists match.
        if (ownModels != null ? !ownModels.equals(otherModels) : otherModels != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Example: base hash 0, selectPos 2 and an empty list, whose hash is 1, gives (0 + 2) * 31
        // + 1 = 63.
        int hash = (super.hashCode() * 28629151 + selectPos) * 31;
        ArrayList models = this.models;
        return hash + (models != null ? models.hashCode() : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentHorizontalScroller) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentHorizontalScroller) view);
    }

    @Override
    public final EpoxyModel reset() {
        // selectPos returns to 0 and the required bit is cleared, so models() must be called again
        // before the next addTo.
        assignedAttributes.clear();
        selectPos = 0;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // The text lists selectPos and the nested models, then the base model's own description.
        return "PaymentHorizontalScrollerModel_{selectPos_Int=" + selectPos + ", models_List=" + models + "}"
                + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) view;
        super.unbind(scroller);
        // Fails on a null view.
        scroller.getClass();
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        PaymentHorizontalScroller scroller = (PaymentHorizontalScroller) view;
        // With no previous model of this class, both values are written in the same order as in
        // plain bind.
        if (!(previouslyBoundModel instanceof PaymentHorizontalScrollerModel)) {
            scroller.scrollPosition = this.selectPos;
            scroller.setModels(this.models);
        } else {
            PaymentHorizontalScrollerModel previous = (PaymentHorizontalScrollerModel) previouslyBoundModel;
            int selectPos = this.selectPos;
            // Only scrollPosition changes when just the position moved; for example, going from 0
            // to 3 sets it to 3 without calling setModels.
            if (selectPos != previous.selectPos) {
                scroller.scrollPosition = selectPos;
            }
            ArrayList models = this.models;
            ArrayList previousModels = previous.models;
            // setModels runs only when the lists differ element by element; a distinct but equal
            // copy of the list skips it.
            if (models != null ? !models.equals(previousModels) : previousModels != null) {
                scroller.setModels(this.models);
            }
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the scroller occupies a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
