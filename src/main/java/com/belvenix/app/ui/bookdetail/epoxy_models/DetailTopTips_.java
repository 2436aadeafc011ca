/*
 * Epoxy model for a layout-based item, inflated from book_detail_item_top_content_tips and bound
 * through a ViewBindingHolder. It adds a fixed id, fluent setters and a listener-aware equals and
 * hashCode to its DetailTopTips superclass. The controller sets the callback with listener(),
 * which runs onMutation and then the superclass setter. Unlike the programmatic detail models, it
 * has no required value, so addTo only registers it. a() and b() only run the library's change
 * check without binding anything.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

import kotlin.jvm.functions.Function0;

/**
 * Silences lint's NonConstantResourceId warning for the R.layout reference in getDefaultLayout.
 */
@SuppressLint({"NonConstantResourceId"})
public class DetailTopTips_ extends DetailTopTips implements m0_2 {

    // The flag goes straight to the DetailTopTips constructor. Nothing here reads it, and this
    // class's equals and hashCode leave it out.
    public DetailTopTips_(boolean z) {
        super(z);
    }

    @Override
    public final void a(int i, Object obj) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) obj;
        // Runs only the change check; nothing on the holder is bound here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // No required-value check follows, so a model with nothing set is accepted.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void b(int i, Object obj) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    public final DetailTopTips_ withDefaultId() {
        // All models made this way share the id detailTopTips.
        super.id("detailTopTips");
        return this;
    }

    public final DetailTopTips_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Layout ids are accepted here, since the view is inflated from a resource.
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Nulls the inherited listener before the library reset runs.
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    @Override
    public final void unbind(ViewBindingHolder viewBindingHolder) {
        // Delegates only; the listener is not cleared on unbind, unlike in the programmatic
        // models.
        super.unbind(viewBindingHolder);
    }

    @Override
    public final int getDefaultLayout() {
        // Used as the layout whenever no layout(int) call has set another.
        return R.layout.book_detail_item_top_content_tips;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopTips_) || !super.equals(obj)) {
            return false;
        }
        DetailTopTips detailTopTips = (DetailTopTips_) obj;
        Function0 listener = this.listener;
        // Listeners are compared with equals, not just by nullness as in the other detail models,
        // so two different lambdas make the models unequal.
        if (listener != null ? !listener.equals(detailTopTips.listener) : detailTopTips.listener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Wrapping int math. For example, super hash 2 and no listener give 2 * 28629151 + 0 =
        // 57258302.
        return super.hashCode() * 28629151 + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints no field values.
        return "DetailTopTips_{}" + super.toString();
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

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public final DetailTopTips_ useDefaultId() {
        return withDefaultId();
    }

    public final DetailTopTips_ listener(Function0<kotlin.Unit> listener) {
        // onMutation runs before setListener, so a rejected change leaves the listener as it was.
        onMutation();
        setListener(listener);
        return this;
    }
}
