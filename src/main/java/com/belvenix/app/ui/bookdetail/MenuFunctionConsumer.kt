/*
 * Wraps a stored value so it can serve as an Rx value consumer or as the detail toolbar's menu
 * listener. accept casts function to a one-argument function and passes the value through.
 * onMenuItemClick instead casts function to the fragment, asks its view model for report or share
 * data, and logs the click. Which role works depends on what function holds.
 */
package com.belvenix.app.ui.bookdetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import callbacks.ValueConsumer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics

/**
 * One class serves as both an Rx value consumer and a menu click listener; kind picks the consumer
 * branch, but every branch simply invokes the wrapped function.
 */
class MenuFunctionConsumer(val function: Any, val kind: Int) : ValueConsumer<Any?>, Toolbar.OnMenuItemClickListener {

    /**
     * kind never changes the outcome: in every branch, a function that is not a one-argument
     * function throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                (function as Function1<Any?, *>).invoke(t)
            }

            1 -> {
                (function as Function1<Any?, *>).invoke(t)
            }

            2 -> {
                (function as Function1<Any?, *>).invoke(t)
            }

            3 -> {
                (function as Function1<Any?, *>).invoke(t)
            }

            else -> {
                (function as Function1<Any?, *>).invoke(t)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only valid when function is a BookDetailFragment; any other value throws here.
        val fragment = function as BookDetailFragment
        when (item.itemId) {
            R.id.book_detail_report -> {
                fragment.viewModel.getReportInfo()
                // The report click is logged to two analytics sinks with the same event name and
                // position.
                val ins = SensorsAnalytics.mFbLogger
                val param = bundleOf("position" to "title")
                ins.logEvent(param, "detail_report_click")
                val ids = SensorsAnalytics.mAnalytics
                ids.analytics.logEvent(bundleOf("position" to "title"), "detail_report_click")
            }

            R.id.book_detail_share -> {
                fragment.viewModel.getShareInfo()
                SensorsAnalytics.logShare("detail")
            }
        }
        // Every click, matched or not, is handed to the auto-track helper after the case handling.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returns true for every item, so the click counts as handled even when the id matches
        // neither case.
        return true
    }

}
