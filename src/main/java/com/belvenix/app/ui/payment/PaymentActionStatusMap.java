/*
 * Builds a lookup once, when the class loads, from ActionStatus ordinal to the codes 1 to 5 for
 * SUCCESS, USER_CANCEL, NOT_LOGIN, PRODUCT_OWNED and UNKNOWN_ERROR. Any other constant stays 0, so
 * a switch over the table falls to its default.
 */
package com.belvenix.app.ui.payment;

import group.deny.platform_api.payment.model.ActionStatus;

// Maps each ActionStatus ordinal to its switch case index.
public abstract class PaymentActionStatusMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] is = new int[ActionStatus.values().length];
        try {
            // A constant absent from the enum at run time raises NoSuchFieldError, which is caught
            // so the remaining entries still load.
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
