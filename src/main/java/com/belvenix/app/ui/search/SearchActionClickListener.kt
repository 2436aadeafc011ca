/*
 * Click listener for the search bar. Mode 0 empties the search box, focuses it and shows the soft
 * keyboard; any other mode acts as a back press on the activity.
 */
package com.belvenix.app.ui.search

import android.view.View
import group.deny.app.util.ToastUtils

// 响应清空事件和返回事件
internal class SearchActionClickListener(
    private val activity: SearchActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // clear
            0 -> {
                activity.binding.searchView.setText("")
                activity.binding.searchView.requestFocus()
                ToastUtils.showSoftInput(activity.binding.searchView, true)
            }

            // back
            else -> {
                activity.onBackPressed()
            }
        }
    }

}
