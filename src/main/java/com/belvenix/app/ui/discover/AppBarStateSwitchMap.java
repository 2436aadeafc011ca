/*
 * Gives switch code a lookup array indexed by app bar state ordinal: COLLAPSED maps to 1, EXPANDED
 * to 2, and any other state to 0.
 */
package com.belvenix.app.ui.discover;

import com.belvenix.app.widgets.AppBarStateChangeListener;

/** Maps app bar states to the case numbers used when switching over them. */
public abstract class AppBarStateSwitchMap {
    public static final int[] $SwitchMap$com$belvenix$app$widgets$AppBarStateChangeListener$State;

    static {
        int[] map = new int[AppBarStateChangeListener.State.values().length];
        // Separate try blocks let a state constant that is missing at run time leave its slot at 0
        // without failing class setup.
        try {
            map[AppBarStateChangeListener.State.COLLAPSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppBarStateChangeListener.State.EXPANDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belvenix$app$widgets$AppBarStateChangeListener$State = map;
    }
}
