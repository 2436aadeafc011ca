/*
 * Turns a Throwable into a result chosen by the kind fixed at construction. Kinds 0 and 1 hand it
 * to two static helpers, and any other kind builds a CostBookState holding an ErrorState2 of the
 * error's code and description. The same object can also serve as an Epoxy span size callback,
 * which ignores kind and defers to PaymentController.spanSize.
 */
package com.belvenix.app.ui.payment;

import com.airbnb.epoxy.EpoxyModel;

import app.framework.common.ui.reader_group.JsonWriteHelper;
import state.CostBookState;
import state.ErrorState2;
import util.function.Function;

public final class PaymentErrorMapper implements Function, EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public PaymentErrorMapper(int i) {
        this.kind = i;
    }

    @Override // util.function.Function
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return PaymentViewModel$completeOrderAction$disposable$1.a((Throwable) obj);
            case 1:
                return PaymentViewModel$completeOrderAction$disposable$1.c((Throwable) obj);
            default:
                Throwable it = (Throwable) obj;
                return new CostBookState(new ErrorState2(JsonWriteHelper.errorCodeOf(it, "it", it), JsonWriteHelper.getErrorDescription("desc", it)), null);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public int getSpanSize(int i, int i2, int i3) {
        switch (this.kind) {
            default:
                return PaymentController.spanSize(i, i2, i3);
        }
    }
}
