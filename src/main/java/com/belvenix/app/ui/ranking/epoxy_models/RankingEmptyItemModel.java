/*
 * Describes a placeholder row for an empty ranking list in an Epoxy list. It has no attributes of
 * its own: the view is inflated from R.layout.empty_ranking, equality and hashing depend only on
 * the base model, and withEmptyId gives every instance the same id. The remaining overrides
 * forward to the base model and return this for chaining.
 */
package com.belvenix.app.ui.ranking.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

public final class RankingEmptyItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * Only the debug check runs, because there is nothing on the view to bind.
     */
    @Override
    public final void a(int i, Object obj) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * No attribute is required, so unlike the book row there is no check after adding.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void b(int i, Object obj) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final RankingEmptyItemModel withEmptyId() {
        // Every instance gets this same id, so Epoxy's id-based diffing matches a new empty row to
        // the one already shown.
        super.id("rankingEmptyItem");
        return this;
    }

    /**
     * With no fields to compare, any two instances that pass the base equals are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RankingEmptyItemModel) || !super.equals(obj)) {
            return false;
        }
        ((RankingEmptyItemModel) obj).getClass();
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Unlike the book row, this row inflates a layout resource, so layout(int) forwards to the
        // base instead of throwing.
        return R.layout.empty_ranking;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31^4, and adding 0 leaves the hash as the base hash times that constant, which
        // matches equals.
        return (super.hashCode() * 923521) + 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(heightPercent, widthPercent, visibleHeight, visibleWidth, (View) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (View) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // There is no state of its own to clear, so only the base is reset.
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
        return "RankingEmptyItem_{}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((View) obj);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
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
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
