/*
 * Epoxy model for one genre row, built as a programmatic GenreItem view rather than a layout
 * resource. Builder setters store the genre, its position and a click function; addTo rejects a
 * model with no genre, bind copies the fields onto the view, and the second hook calls bindView.
 * equals and hashCode cover the position, the genre and only whether a listener exists, so Epoxy's
 * diffing treats two models with different non-null listeners as the same.
 */
package com.belvenix.app.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.NewGenreItem;

public final class GenreItemModel extends EpoxyModel<GenreItem> implements m0_2<GenreItem> {
    /**
     * Bit 1 records that genre was set, even to null; addTo checks it and reset clears it.
     */
    public final BitSet setFlags = new BitSet(3);
    public NewGenreItem genre;
    public Function1<? super NewGenreItem, Unit> listener = null;
    public int realPos = 0;

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(GenreItem view) {
        view.genre = this.genre;
        view.setListener(this.listener);
        view.realPos = this.realPos;
    }

    @Override
    public final void bind(GenreItem item, EpoxyModel<?> previouslyBoundModel) {
        // With no earlier GenreItemModel to compare against, every field is copied as in a full
        // bind.
        if (!(previouslyBoundModel instanceof GenreItemModel)) {
            item.genre = this.genre;
            item.setListener(this.listener);
            item.realPos = this.realPos;
            return;
        }
        GenreItemModel genreItemModel = (GenreItemModel) previouslyBoundModel;
        // Null-safe genre comparison: the view is updated only when the new genre differs from the
        // previous model's.
        if (this.genre != null ? !this.genre.equals(genreItemModel.genre) : genreItemModel.genre != null) {
            item.genre = this.genre;
        }
        // Listeners are compared only by nullness, so a new non-null listener replacing an old
        // non-null one is not pushed to the view here.
        if ((this.listener == null) != (genreItemModel.listener == null)) {
            item.setListener(this.listener);
        }
        if (this.realPos != genreItemModel.realPos) {
            item.realPos = this.realPos;
        }
    }

    public final GenreItemModel withIdString(String str) {
        super.id(str);
        return this;
    }

    // The builder calls of GenreController: the genre, its place in its group and the click.
    public final GenreItemModel genre(NewGenreItem genre) {
        // The flag is set before storing, so a null genre still counts as supplied.
        this.setFlags.set(1);
        this.genre = genre;
        return this;
    }

    public final GenreItemModel realPos(int realPos) {
        this.realPos = realPos;
        return this;
    }

    public final GenreItemModel listener(Function1<? super NewGenreItem, Unit> listener) {
        this.listener = listener;
        return this;
    }

    public final GenreItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been passed to the controller, so a model built
        // without a genre fails at add time rather than at bind.
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    @Override
    public final void b(int i, GenreItem _binding) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void unbind(GenreItem view) {
        // The view's listener is set to null on unbind, so the next bind starts without this
        // model's function.
        super.unbind(view);
        view.setListener(null);
    }

    @Override
    public final void a(int i, GenreItem _binding) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // After the state check passes, the view's own bindView is called with the fields it
        // holds.
        _binding.bindView();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, the total span count in Epoxy's span callback, so the row
        // fills the whole grid width.
        return i;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        GenreItem view = new GenreItem(viewGroup.getContext());
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), so each genre row spans its
        // parent.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreItemModel)) {
            return false;
        }
        // The base model's equality must hold before the genre fields are compared.
        if (!super.equals(obj)) {
            return false;
        }
        GenreItemModel genreItemModel = (GenreItemModel) obj;
        if (this.realPos != genreItemModel.realPos) {
            return false;
        }
        if (this.genre == null ? genreItemModel.genre != null : !this.genre.equals(genreItemModel.genre)) {
            return false;
        }
        if ((this.listener == null) != (genreItemModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with a base hash of 0, realPos 2, no genre and a listener set, this gives
        // 2*31=62, then (62+0)*31+1=1923.
        int hashCode = ((super.hashCode() * 28629151) + this.realPos) * 31;
        int i = 0;
        if (this.genre != null) {
            i = this.genre.hashCode();
        }
        return ((hashCode + i) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<GenreItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> layout(int i) {
        // Programmatic views have no layout resource, so setting one is refused, as
        // getDefaultLayout also does.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<GenreItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GenreItemModel_{");
        sb.append("realPos_Int=");
        sb.append(this.realPos);
        sb.append(", genre_NewGenreItem=");
        sb.append(this.genre);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel<GenreItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> reset() {
        // Clearing the flags first means a reset model must get a genre again before addTo accepts
        // it.
        this.setFlags.clear();
        this.realPos = 0;
        this.genre = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenreItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GenreItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final GenreItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel<GenreItem> id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }
}
