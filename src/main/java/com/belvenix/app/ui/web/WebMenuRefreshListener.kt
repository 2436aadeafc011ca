/*
 * Handles pull-to-refresh and toolbar menu clicks for an ExternalWebFragment, reaching the views
 * through the fragment's binding, which must be non-null whenever either callback runs.
 */
package com.belvenix.app.ui.web

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

class WebMenuRefreshListener(val fragment: ExternalWebFragment) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.binding!!.apply {
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
            webView.reload()
            // The swipe spinner is cleared at once, leaving the progress bar, reset to 0, as the
            // only loading indicator.
            refreshLayout.isRefreshing = false
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.web_action_refresh) {
            fragment.binding!!.apply {
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
                webView.reload()
            }
        }
        else if (item.itemId == R.id.web_action_more) {
            // The overflow item shows the fragment's menu dialog under its child fragment manager.
            val dialog = fragment.createMenuDialog()
            dialog.show(fragment.childFragmentManager, null)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returning true marks every item as handled, even an id that matches neither branch.
        return true
    }
}
