/*
 * Builds, once at class load, an array indexed by PageState ordinal that gives ERROR, COMPLETE,
 * EMPTY and LOADING the labels 1 to 4; any other constant keeps 0.
 */
package com.belvenix.app.ui.gift.giftwall;

import com.belvenix.app.ui.payment.log.PageState;

// Maps PageState ordinals to switch case labels.
public abstract class GiftWallPageStateSwitchMap {
    public static final int[] $SwitchMap$com$belvenix$app$ui$payment$log$PageState;

    static {
        int[] map = new int[PageState.values().length];
        // Each entry has its own catch, so a constant missing at run time skips only its own
        // label.
        try {
            map[PageState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belvenix$app$ui$payment$log$PageState = map;
    }
}
