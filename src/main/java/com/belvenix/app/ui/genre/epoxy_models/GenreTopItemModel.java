/*
 * Epoxy model for one item in the top row of genre groups, built as a programmatic GenreTopItem
 * view. Builder setters store the item's position, a selected position, the group and a
 * two-argument click function; addTo rejects a model with no group, bind copies the four values
 * onto the view, and the second hook calls the view's bindView. Equality and hashing use both
 * positions, the group and only whether a listener exists, so changing selectPos alone makes Epoxy
 * see a changed model and rebind it.
 */
package com.belvenix.app.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.NewGenreGroup;

public final class GenreTopItemModel extends EpoxyModel<GenreTopItem> implements m0_2<GenreTopItem> {
    /**
     * Bit 2 marks that group was supplied; it is the only flag checked, in addTo, and reset clears
     * it.
     */
    public final BitSet setFlags = new BitSet(4);
    public NewGenreGroup group;
    public Function2<? super NewGenreGroup, ? super Integer, Unit> listener = null;
    public int realPos = 0;
    /**
     * selectPos is held separately from realPos and copied to the view; both default to 0.
     */
    public int selectPos = 0;

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(GenreTopItem view) {
        view.selectPos = this.selectPos;
        view.setListener(this.listener);
        view.realPos = this.realPos;
        view.group = this.group;
    }

    @Override
    public final void bind(GenreTopItem item, EpoxyModel<?> previouslyBoundModel) {
        // Without a previous GenreTopItemModel every value is copied, as in a full bind.
        if (!(previouslyBoundModel instanceof GenreTopItemModel)) {
            item.selectPos = this.selectPos;
            item.setListener(this.listener);
            item.realPos = this.realPos;
            item.group = this.group;
            return;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) previouslyBoundModel;
        // Each value is pushed only when it differs from the previous model, so a changed
        // selectPos reaches the view even when nothing else changed.
        if (this.selectPos != genreTopItemModel.selectPos) {
            item.selectPos = this.selectPos;
        }
        // Listeners are compared only by nullness, so swapping one non-null function for another
        // is not pushed to the view by this method.
        if ((this.listener == null) != (genreTopItemModel.listener == null)) {
            item.setListener(this.listener);
        }
        if (this.realPos != genreTopItemModel.realPos) {
            item.realPos = this.realPos;
        }
        if (this.group != null ? !this.group.equals(genreTopItemModel.group) : genreTopItemModel.group != null) {
            item.group = this.group;
        }
    }

    public final GenreTopItemModel withIdString(String str) {
        super.id(str);
        return this;
    }

    // The builder calls of GenreTopController: the place, the selected place, the group and the click.
    public final GenreTopItemModel realPos(int realPos) {
        this.realPos = realPos;
        return this;
    }

    public final GenreTopItemModel selectPos(int selectPos) {
        this.selectPos = selectPos;
        return this;
    }

    public final GenreTopItemModel group(NewGenreGroup group) {
        // The flag is set before storing, so a null group still satisfies the addTo check.
        this.setFlags.set(2);
        this.group = group;
        return this;
    }

    public final GenreTopItemModel listener(Function2<? super NewGenreGroup, ? super Integer, Unit> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check follows the add, so a model without a group fails as it is added to the
        // controller, not later at bind.
        if (!this.setFlags.get(2)) {
            throw new IllegalStateException("A value is required for group");
        }
    }

    @Override
    public final void b(int i, GenreTopItem _binding) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void unbind(GenreTopItem view) {
        super.unbind(view);
        // The view's listener is set to null when unbound, so the next bind starts without this
        // function.
        view.setListener(null);
    }

    @Override
    public final void a(int i, GenreTopItem _binding) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // After the state check, the view's own bindView is called with the values it holds.
        _binding.bindView();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count passed in by Epoxy, so each top item takes a full row of a
        // grid layout.
        return i;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        GenreTopItem _itemGenreTopBinding = new GenreTopItem(viewGroup.getContext());
        // Both dimensions are WRAP_CONTENT (-2), unlike the full-width genre rows.
        _itemGenreTopBinding.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return _itemGenreTopBinding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTopItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) obj;
        if (this.realPos != genreTopItemModel.realPos) {
            return false;
        }
        if (this.selectPos != genreTopItemModel.selectPos) {
            return false;
        }
        // Null-safe group comparison after both positions; any mismatch makes the models unequal.
        if (this.group == null ? genreTopItemModel.group != null : !this.group.equals(genreTopItemModel.group)) {
            return false;
        }
        if ((this.listener == null) != (genreTopItemModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 0, realPos 1, selectPos 3, no group and no listener give
        // (1*31+3)*31=1054, then 1054*31+0=32674.
        int hashCode = ((((super.hashCode() * 28629151) + this.realPos) * 31) + this.selectPos) * 31;
        int i = 0;
        if (this.group != null) {
            i = this.group.hashCode();
        }
        return ((hashCode + i) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<GenreTopItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> layout(int i) {
        // Setting a layout resource is refused because the view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenreTopItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GenreTopItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final EpoxyModel<GenreTopItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GenreTopItemModel_{");
        sb.append("realPos_Int=");
        sb.append(this.realPos);
        sb.append(", selectPos_Int=");
        sb.append(this.selectPos);
        sb.append(", group_NewGenreGroup=");
        sb.append(this.group);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel<GenreTopItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> reset() {
        // Clears the group flag and zeroes both positions, so a reused model needs a group again
        // before addTo accepts it.
        this.setFlags.clear();
        this.realPos = 0;
        this.selectPos = 0;
        this.group = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final GenreTopItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel<GenreTopItem> id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }
}
