/*
 * Handles a click in one of two ways chosen by kind. Kind 0 finishes the fragment's activity and
 * lets any exit transition play. Every other kind reloads the author's other books and shows the
 * page's loading state. Both ways then report the click to the Sensors Data auto-track helper.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.view.View
import androidx.core.app.ActivityCompat
import app.binding.SameAuthorListBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActiveItemRunnable(
    val fragment: SameAuthorFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                ActivityCompat.finishAfterTransition(activity)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val owner = fragment
                val value = owner.viewModel.value
                // These casts throw ClassCastException if the fragment's view model or binding is
                // of another type.
                val viewModel = value as SameAuthorViewModel
                viewModel.getOtherBooks()
                val binding = owner.binding
                val listBinding = binding as SameAuthorListBinding
                val pageState = listBinding.pageState
                pageState.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
