/*
 * Labels LOADING 1, SUCCESS 2 and ERROR 3 in an array built once at class load; other constants
 * stay 0.
 */
package com.belvenix.app.ui.home;

import com.elritix.domain.model.State;

// Maps State ordinals to switch case labels.
public abstract class HomeStateSwitchMap {
    public static final int[] $SwitchMap$com$elritix$domain$model$State;

    static {
        int[] map = new int[State.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is caught per entry so the
        // others still get their labels.
        try {
            map[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elritix$domain$model$State = map;
    }
}
