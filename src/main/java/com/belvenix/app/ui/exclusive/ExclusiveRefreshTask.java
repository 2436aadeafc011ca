/*
 * Refreshes the exclusive screen: run first calls the fragment's view model onCleared, then
 * requestData(true), so the new request starts after the clear.
 */
package com.belvenix.app.ui.exclusive;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExclusiveRefreshTask implements Runnable {
    public final ExclusiveFragment fragment;

    public ExclusiveRefreshTask(ConstraintLayout itemLayout, ExclusiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getViewModel().onCleared();
        fragment.getViewModel().requestData(true);
    }
}
