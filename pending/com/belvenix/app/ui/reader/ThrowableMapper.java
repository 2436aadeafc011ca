/*
 * Casts each incoming value to Throwable, so a non-Throwable fails with ClassCastException, and
 * returns whatever the static handleError chosen by the fixed mode produces for it.
 */
package com.belvenix.app.ui.reader;

public final class ThrowableMapper implements nf.i_2 {
    /** 0 maps report errors, any other value maps reward errors. */
    public final int mode;

    public ThrowableMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) {
        Throwable error = (Throwable) value;
        switch (this.mode) {
            case 0:
                return ReportingViewModel$actionReport$disposable$2.handleError(error);
            default:
                return RewardsViewModel$addAction$disposable$1.handleError(error);
        }
    }
}
