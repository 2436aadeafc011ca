/*
 * Epoxy model builder for a recommended-book item on the end page, layered over
 * EndBookRecommendTopItem. The book and listener setters record a mutation before writing
 * endPageBook and listener, and equals and hashCode include both, so the diff rebinds a row whose
 * book data or listener object changed. Add and bind hooks lean on Epoxy's debug validation to
 * flag edits after the model joined a controller. Callers give each row its own id through
 * useIdFromModelDataModel, and the remaining overrides forward to super and return this.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

@SuppressWarnings("ALL")
public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements m0_2 {

    @Override
    public final void a(int position, Object object) {
        // Invoked while binding; fails with this message if the model changed after being added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Captures the state the later checks compare against, after super.addTo has added the
        // model.
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int position, Object object) {
        // Checked just before binding to catch edits made after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final EndBookRecommendTopItem_ useIdFromModelDataModel(String id) {
        // The id comes from the caller's string, so two rows with the same string collide in the
        // controller.
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookRecommendTopItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookRecommendTopItem_ that = (EndBookRecommendTopItem_) o;

        // Null-safe book comparison: both null match, and one null does not.
        if (endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null) {
            return false;
        }
        // A new listener instance breaks equality unless its type overrides equals.
        return (listener != null) ? listener.equals(that.listener) : that.listener == null;
    }

    @Override
    public final int hashCode() {
        // Starts from super.hashCode() times 28629151, which is 31 to the fifth power; the book
        // and then the listener are each added, with 0 for null, and the book term is multiplied
        // by 31.
        int result = super.hashCode() * 28629151;
        result = (result + (endPageBook != null ? endPageBook.hashCode() : 0)) * 31;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final EndBookRecommendTopItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(final int visibilityState, final ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @Override
    public final EndBookRecommendTopItem_ reset() {
        // Own fields are nulled before super.reset so a recycled builder keeps no old book.
        endPageBook = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // Only the book and the superclass state are printed; the listener is omitted.
        return "EndBookRecommendTopItem_{" +
                "endPageBook=" + endPageBook +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EndBookRecommendTopItem_ id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @SuppressWarnings("unused")
    public final void onVisibilityChangedUntyped(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final Object holder) {
        // The holder arrives untyped and is cast; passing anything else throws ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused")
    public final void onVisibilityStateChangedUntyped(final int visibilityState, final Object holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    @SuppressWarnings("unused")
    public final void unbindUntyped(Object holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EndBookRecommendTopItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EndBookRecommendTopItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // This layout is used unless layout(int) sets another one.
        return R.layout.layout_end_adapter;
    }

    // Builder setters under the names the end page's controller calls (as Epoxy generates them).
    public final EndBookRecommendTopItem_ book(app.model.EndPageBook book) {
        // onMutation comes first so a change to an already added model is caught before the field
        // changes.
        onMutation();
        this.endPageBook = book;
        return this;
    }

    public final EndBookRecommendTopItem_ listener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
