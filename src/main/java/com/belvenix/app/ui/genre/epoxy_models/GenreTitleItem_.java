/*
 * Epoxy model for a genre group title, inflated from the item_genre_title layout and bound through
 * a ViewBindingHolder. It builds on GenreTitleItem by adding chained setters, a group setter for
 * GenreController, and equals, hashCode and reset that take the inherited group field into
 * account. Unlike the programmatic genre models, it accepts a layout override and does not require
 * the group before addTo.
 */
package com.belvenix.app.ui.genre.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;
import app.model.NewGenreGroup;

import dmw.mangacat.app.R;

public class GenreTitleItem_ extends GenreTitleItem implements m0_2<ViewBindingHolder> {

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_genre_title;
    }

    @Override
    public final void a(int i, ViewBindingHolder _viewBinding1) {
        // Only the state check runs here, with no further view call, unlike the programmatic genre
        // models.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final GenreTitleItem_ withIdString(String str) {
        super.id(str);
        return this;
    }

    // The group setter of GenreController's builder calls.
    public GenreTitleItem_ group(NewGenreGroup group) {
        // Stores the group through the inherited setGroup rather than the field, then returns this
        // for chaining.
        setGroup(group);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required-field check follows, so a title model with a null group is still added.
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int i, ViewBindingHolder _viewBinding1) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final GenreTitleItem_ withSpanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder viewBinding1) {
        // Only delegates; nothing extra is cleared from the binding holder on unbind.
        super.unbind(viewBinding1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreTitleItem_ genreTitleItem_ = (GenreTitleItem_) obj;
        // Beyond the base model's equality, two titles are equal only when their groups are both
        // null or equal.
        if (this.group == null ? genreTitleItem_.group == null : this.group.equals(genreTitleItem_.group)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 5 with a null group gives 5*28629151 = 143145755, and a non-null
        // group adds its own hash.
        return (super.hashCode() * 28629151) + (this.group != null ? this.group.hashCode() : 0);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final GenreTitleItem_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> layout(int i) {
        // Unlike the programmatic models, a layout id is passed to the base model instead of being
        // refused.
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> reset() {
        // The group is nulled before the base reset so the model returns to its unset state for
        // reuse.
        this.group = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final GenreTitleItem_ spanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Lists the group before the base model's own text.
        return "GenreTitleItem_{group=" + this.group + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }
}
