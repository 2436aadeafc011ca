/*
 * Holds a per-class table, built once when the class loads, that turns an ActionStatus ordinal
 * into 1 to 5 for SUCCESS, USER_CANCEL, NOT_LOGIN, PRODUCT_OWNED and UNKNOWN_ERROR. Any other
 * constant maps to 0 and reaches a switch's default.
 */
package com.belvenix.app.ui.payment.dialog;

import group.deny.platform_api.payment.model.ActionStatus;

// Maps each ActionStatus ordinal to its switch case index.
public abstract class PaymentDialogStatusSwitchMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] is = new int[ActionStatus.values().length];
        try {
            // NoSuchFieldError is swallowed per entry, so one constant absent at run time leaves
            // its slot at 0 without stopping the rest.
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
