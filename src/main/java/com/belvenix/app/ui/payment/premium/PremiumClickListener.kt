package com.belvenix.app.ui.payment.premium

import androidx.core.app.ActivityCompat

// Type 0 closes the screen, any other type reloads the list from the start.
class PremiumClickListener(val fragment: PremiumListFragment, val type: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (type) {
            0 -> {
                // Finishes the activity, which holds only this fragment.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }

            else -> {
                fragment.run {
                    mStateHelper.showLoading()
                    // Drops any request in flight so the retry result is the only one delivered.
                    mViewModel.disposables.clear()
                    mViewModel.requestPremiumList(0)
                }
            }
        }
    }

}
