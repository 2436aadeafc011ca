/*
 * Handles the three buttons of CloseBannerAdDialog. Index 0 dismisses the dialog only when its
 * watchAd flag is true and otherwise shows a toast. Every other index dismisses at once, and each
 * branch then reports the click to SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.reader_group.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

/** Click handler for the buttons of [CloseBannerAdDialog]; [index] selects the button. */
class DialogClickListener(val dialog: CloseBannerAdDialog, index: Int): View.OnClickListener {
    val index: Int = index

    override fun onClick(v: View?) {
        when(index) {
            0-> {
                dialog.apply {
                    // When watchAd is false the dialog stays open, and the message comes from the
                    // dialog's own context and string resources.
                    if (watchAd) dismiss() else ToastUtils.showToast(requireContext(), getString(R.string.close_banner_ad_error_text))
                }
                // Runs whether or not the dialog was dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.apply {

                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                dialog.apply {

                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }
}
