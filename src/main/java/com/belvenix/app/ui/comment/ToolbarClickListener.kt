/*
 * Toolbar click handler whose action is fixed at construction. An action of 0 refreshes the
 * comments with the fragment's current sortType. Any other value, negatives included, finishes the
 * activity after its transition.
 */
package com.belvenix.app.ui.comment

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ToolbarClickListener(
    val fragment: CommentFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0: 刷新评论, 其他: 关闭页面
        when (action) {
            0 -> {
                fragment.run { viewModel.refreshComments(sortType) }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
