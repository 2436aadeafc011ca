/*
 * Maps a Throwable by the kind fixed at construction: kinds 0 and 1 go to two static helpers, and
 * every other kind, for example 2, yields a CostBookState wrapping an ErrorState2 of the error's
 * code and description, with null as its second argument.
 */
package com.belvenix.app.ui.payment.dialog;

import app.framework.common.ui.reader_group.JsonWriteHelper;
import state.CostBookState;
import state.ErrorState2;
import util.function.Function;

public final class PaymentDialogErrorMapper implements Function {
    public final int kind;

    public PaymentDialogErrorMapper(int i) {
        this.kind = i;
    }

    @Override // util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return PaymentDialogViewModel$completeOrderAction$disposable$1.a((Throwable) obj);
            case 1:
                return PaymentDialogViewModel$completeOrderAction$disposable$1.d((Throwable) obj);
            default:
                Throwable it = (Throwable) obj;
                return new CostBookState(new ErrorState2(JsonWriteHelper.errorCodeOf(it, "it", it), JsonWriteHelper.getErrorDescription("desc", it)), null);
        }
    }
}
