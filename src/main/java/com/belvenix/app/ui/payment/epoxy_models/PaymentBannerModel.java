/*
 * Epoxy model for a PaymentBanner view that is built in code rather than from a layout, so layout
 * and getDefaultLayout throw. It carries an ActOperation and two callbacks, copies them onto the
 * view in bind, and drops the callbacks in unbind. Equality, hashing and the diffing bind compare
 * act by value but each callback only by whether it is null, so swapping one non-null callback for
 * another is not seen as a change. addTo needs bit 0 of assignedFlags set, or it throws.
 */
package com.belvenix.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentBannerModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
    /**
     * The operation handed to the banner; addTo requires it through bit 0 of assignedFlags, and
     * equals compares it by value.
     */
    public ActOperation act;
    /**
     * Records which attributes were assigned; of its 3 bits only bit 0, standing for act, is read
     * here, and reset clears them all.
     */
    public final BitSet assignedFlags = new BitSet(3);
    /**
     * Given to the view with setListener; only whether it is null takes part in equals, hashCode
     * and the diffing bind.
     */
    public Function0 listener = null;
    public Function1 visibleChangeListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        paymentBanner.logBinding();
        super.onVisibilityChanged(f, f2, i, i2, paymentBanner);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        paymentBanner.handleEvent(i);
        super.onVisibilityStateChanged(i, paymentBanner);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the flags means a reused model must have act assigned and bit 0 set again
        // before its next addTo.
        this.assignedFlags.clear();
        this.act = null;
        this.listener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs only after super.addTo and the debug validation, so a model lacking act
        // has already been handed to the controller when the exception is thrown.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for act");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(int i, Object obj) {
        // When Epoxy's debug validation is on, this compares hashCode with the value taken when
        // the model was added, so changing act or a callback's null-ness during bind throws;
        // bindImage then runs on the view.
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        paymentBanner.bindImage();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int i, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        super.unbind(paymentBanner);
        // Only the callbacks are cleared; act stays on the recycled view until the next bind
        // overwrites it.
        paymentBanner.setListener(null);
        paymentBanner.setVisibleChangeListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public final PaymentBannerModel withPaymentBannerId() {
        // Every banner given this id shares the same string, so two such banners in one build
        // would carry the same id.
        super.id("paymentBanner");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final String toString() {
        return "PaymentBannerModel_{act_ActOperation=" + this.act + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentBannerModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PaymentBannerModel paymentBannerModel = (PaymentBannerModel) obj;
        paymentBannerModel.getClass();
        ActOperation actOperation = this.act;
        // act must be equal by value, null matching only null; the callbacks below count as equal
        // whenever both are null or both are set.
        if (actOperation == null ? paymentBannerModel.act != null : !actOperation.equals(paymentBannerModel.act)) {
            return false;
        }
        if ((this.listener == null) != (paymentBannerModel.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (paymentBannerModel.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // 28629151 is 31 to the fifth power. With super hash h, act null, listener set and
        // visibleChangeListener null, the result is ((h times 28629151 + 0) times 31 + 1) times 31
        // + 0.
        int hashCode = super.hashCode() * 28629151;
        ActOperation actOperation = this.act;
        return (((hashCode + (actOperation != null ? actOperation.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        paymentBanner.act = this.act;
        paymentBanner.setVisibleChangeListener(this.visibleChangeListener);
        paymentBanner.setListener(this.listener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        PaymentBanner paymentBanner = (PaymentBanner) obj;
        // A previous model of another type cannot be diffed, so every value is copied as in the
        // full bind.
        if (!(epoxyModel instanceof PaymentBannerModel)) {
            paymentBanner.act = this.act;
            paymentBanner.setVisibleChangeListener(this.visibleChangeListener);
            paymentBanner.setListener(this.listener);
            return;
        }
        // Only values that differ from the previous model are pushed: act when unequal, and each
        // callback only when it went from null to set or back, so a new non-null lambda replacing
        // an old one leaves the old one on the view.
        PaymentBannerModel paymentBannerModel = (PaymentBannerModel) epoxyModel;
        ActOperation actOperation = this.act;
        if (actOperation == null ? paymentBannerModel.act != null : !actOperation.equals(paymentBannerModel.act)) {
            paymentBanner.act = actOperation;
        }
        if ((this.visibleChangeListener == null) != (paymentBannerModel.visibleChangeListener == null)) {
            paymentBanner.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.listener == null) != (paymentBannerModel.listener == null)) {
            paymentBanner.setListener(this.listener);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        // The view gets MarginLayoutParams of -1 by -2, that is match-parent width and
        // wrap-content height.
        View view = new PaymentBanner(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }
}
