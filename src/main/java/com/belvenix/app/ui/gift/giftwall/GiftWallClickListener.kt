/*
 * Handles clicks on the gift wall screen by asking the fragment's view model for the reward list
 * again or by closing the host activity, then reports the click to Sensors Data.
 */
package com.belvenix.app.ui.gift.giftwall

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftWallClickListener(val fragment: GiftWallFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // type 0 reloads the first page, any other type closes the screen
        when (type) {
            0 -> {
                fragment.viewModel.requestBookRewardList(0)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
        }

        // Runs after both branches, so clicks that close the screen are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
