/*
 * Fills a table once, at class load, so that indexing it by an ActionStatus ordinal gives 1 for
 * SUCCESS, 2 USER_CANCEL, 3 NOT_LOGIN, 4 PRODUCT_OWNED and 5 UNKNOWN_ERROR. Other constants read
 * 0, which a switch treats as its default case.
 */
package com.belvenix.app.ui.payment.dialog;

import group.deny.platform_api.payment.model.ActionStatus;

// Maps each ActionStatus ordinal to its switch case index.
public abstract class PaymentDialogActionStatusMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] is = new int[ActionStatus.values().length];
        try {
            // Each store is guarded on its own, so a constant missing from the enum at run time is
            // skipped rather than failing the class load.
            is[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionStatus.USER_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = is;
    }
}
