/*
 * Wraps a single deferred action that can be posted as a Runnable, where kind picks the action and
 * value is its argument. Kind 0 scrolls a TopTagsNewItem, kind 1 applies a state to a
 * StateBehavior, and any other kind settles a SideSheetBehavior's view.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;

import behavior.StateBehavior;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ViewDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order value, kind, target, unlike the fields.
     */
    public ViewDispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    // Runs one of several posted actions, chosen by kind, passing value to the target.
    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // target must match the kind, or its cast throws ClassCastException.
        switch (kind) {
            case 0:
                TopTagsNewItem.scrollToPosition((TopTagsNewItem) target, value);
                return;
            case 1:
                ((StateBehavior) target).applyState(value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.viewRef.get();
                // If the sheet holds no view, nothing happens.
                if (view != null) {
                    sideSheetBehavior.startSettling(view, value, false);
                    return;
                }
                return;
        }
    }
}
