/*
 * Applies one fixed change to the reader fragment's views, chosen by type: 0 clears keepScreenOn,
 * 1 and 2 hide the settings background and top panel, 3 and 5 show them, 4 hides the bottom panel,
 * and any other value shows it. The binding must be non-null when run executes, or the !! throws.
 */
package app.framework.common.ui.reader_group

import android.view.View

class ReaderViewVisibilityTask(val fragment: WelvaNoFragment, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> fragment.apply {
                binding!!.readerPageView.keepScreenOn = false
                return
            }
            1 -> fragment.apply {
                binding!!.readerSettingBackground.visibility = View.GONE
                binding!!.topPanel.visibility = View.GONE
                return
            }
            2 -> fragment.apply {
                binding!!.readerSettingBackground.visibility = View.GONE
                binding!!.topPanel.visibility = View.GONE
                return
            }
            3 -> fragment.apply {
                binding!!.readerSettingBackground.visibility = View.VISIBLE
                binding!!.topPanel.visibility = View.VISIBLE
                return
            }
            4 -> fragment.apply {
                binding!!.readerBottomPanel.visibility = View.GONE
                return
            }
            5 -> fragment.apply {
                binding!!.readerSettingBackground.visibility = View.VISIBLE
                binding!!.topPanel.visibility = View.VISIBLE
                return
            }
            else -> fragment.apply {
                binding!!.readerBottomPanel.visibility = View.VISIBLE
                return
            }
        }
    }
}
