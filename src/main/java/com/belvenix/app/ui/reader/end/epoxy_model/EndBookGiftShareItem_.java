/*
 * Epoxy model builder for an end page item shown with the gift vote layout, layered over
 * EndBookGiftShareItem. Its only own state is clickListener, which the listener setter writes
 * after recording a mutation and which equals and hashCode compare, so a new listener instance
 * marks the model as changed in a diff. The add and bind hooks use Epoxy's debug validation to
 * catch edits made after the model was added. The other overrides forward to super and return this
 * for chaining.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

@SuppressWarnings("ALL")
public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements m0_2 {

    @Override
    public final void a(int position, Object object) {
        // Called during binding; fails with this message when the model's state no longer matches
        // what was recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The recording is taken only after super.addTo has put the model into the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int position, Object object) {
        // The same check, run before binding starts, catches edits made between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final EndBookGiftShareItem_ useDefaultId() {
        // A fixed id shared by all models built this way; a controller should add at most one of
        // them.
        super.id("endBookGiftShareItem");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookGiftShareItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookGiftShareItem_ that = (EndBookGiftShareItem_) o;

        // Both null counts as equal; listeners are otherwise compared with their own equals.
        return (clickListener != null) ? clickListener.equals(that.clickListener) : that.clickListener == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // super.hashCode() times 28629151 (31 to the fifth power) plus the listener's hash, or 0
        // when it is null.
        return result + (clickListener != null ? clickListener.hashCode() : 0);
    }

    @Override
    public final EndBookGiftShareItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ layout(int layoutRes) {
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
    public final EndBookGiftShareItem_ reset() {
        // The listener is cleared before super.reset so a reused model carries no old callback.
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // Prints no own fields, only the superclass text.
        return "EndBookGiftShareItem_{" +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EndBookGiftShareItem_ id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @SuppressWarnings("unused")
    public final void onVisibilityChangedUntyped(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final Object holder) {
        // Casts an untyped holder; a non-ViewBindingHolder argument throws ClassCastException.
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
    public final EndBookGiftShareItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.end_book_gift_vote_layout;
    }

    // Builder setter under the name the end page's controller calls (as Epoxy generates it).
    public final EndBookGiftShareItem_ listener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener) {
        onMutation();
        // The unchecked cast widens the typed Function1 to the raw field type; onMutation before
        // it lets a write to an already added model be caught.
        clickListener = (kotlin.jvm.functions.Function1) listener;
        return this;
    }
}
