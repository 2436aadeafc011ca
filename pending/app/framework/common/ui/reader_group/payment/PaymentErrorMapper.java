/*
 * Maps a Throwable to a result object, with the kind fixed at construction choosing the branch.
 * Kinds 0 and 1 hand the throwable to two static helpers. Any other kind builds a CostBookState
 * whose error part holds a code and a description read from the throwable.
 */
package app.framework.common.ui.reader_group.payment;

import app.framework.common.ui.reader_group.JsonWriteHelper;

import util.function.Function;
import state.CostBookState;
import state.ErrorState2;

public final class PaymentErrorMapper implements Function {

    public final int kind;

    public PaymentErrorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // The cast is unchecked, so an input that is not a Throwable fails here with
        // ClassCastException before any branch runs.
        Throwable it = (Throwable) o;
        switch (kind) {
            case PRODUCT_DETAIL_KIND:
                return ReaderPaymentDialogViewModel$completeOrderAction$disposable$1.b(it);
            case PAYMENT_METHOD_KIND:
                return ReaderPaymentDialogViewModel$completeOrderAction$disposable$1.c(it);
            default:
                int errorCode = JsonWriteHelper.errorCodeOf(it, "it", it);
                String errorMsg = JsonWriteHelper.getErrorDescription("desc", it);
                return new CostBookState(new ErrorState2(errorCode, errorMsg),
                        null);
        }
    }

    static final int PRODUCT_DETAIL_KIND = 0;

    static final int PAYMENT_METHOD_KIND = 1;
}
