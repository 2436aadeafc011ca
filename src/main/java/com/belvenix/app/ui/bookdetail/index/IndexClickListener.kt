/*
 * Handles the catalog header buttons by kind. Kind 0 starts a screen for result with request code
 * 666 and passes a block that reloads the catalog. Kind 1 reloads the catalog at once, and any
 * other kind closes the activity. Each click is then reported to analytics.
 */
package com.belvenix.app.ui.bookdetail.index

import android.view.View
import androidx.core.app.ActivityCompat
import com.belvenix.app.startForResult
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class IndexClickListener(
    val fragment: BookIndexFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.startForResult(666, block = {
                    fragment.viewModel.loadBook(true)
                })
            }

            1 -> {
                fragment.viewModel.loadBook(true)
            }

            else -> {
                // 关闭按钮
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
