/*
 * Runnable that reloads the home screen data through the fragment's HomeViewModel.
 */
package com.belvenix.app.ui.home;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeRefreshTask implements Runnable {
    public final HomeFragment fragment;

    public HomeRefreshTask(ConstraintLayout constraintLayout, HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        // The model's onCleared runs before the new request, so whatever it releases is gone
        // before requestHomeData(true) starts.
        homeFragment.getHomeViewModel().onCleared();
        homeFragment.getHomeViewModel().requestHomeData(true);
    }
}
