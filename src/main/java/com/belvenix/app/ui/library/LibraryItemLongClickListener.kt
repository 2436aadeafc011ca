/*
 * Handles long presses on library and history rows, with kind choosing the branch and host cast to
 * the fragment that branch expects. Each branch ignores the press while selectGroup is visible and
 * checks the position against adapter.data before reading it, so a stale position does nothing.
 * The library branches open showBookInfoDialog for the pressed ExtendBookShelf and log
 * lib_book_long_click to two analytics sinks. isFolder and the dir value are false for shelf rows
 * and true for rows inside a folder.
 */
package com.belvenix.app.ui.library

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.facebook.appevents.g
import com.belvenix.app.BaseFragment
import com.belvenix.app.ui.history.HistoryFragment
import group.deny.app.analytics.SensorsAnalytics
import app.model.ExtendBookShelf

class LibraryItemLongClickListener(
    val host: BaseFragment<*>,
    val kind: Int,
) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = host as LibraryFragment
                // Long presses do nothing while the select bar (edit mode) is visible.
                if (fragment.requireBinding().selectGroup.visibility != View.VISIBLE) {
                    val data = adapter.data
                    if (data.size > position) {
                        val item = data[position] as ExtendBookShelf
                        // Outside select mode, a row whose folderName is among the known folder
                        // names is skipped, so only plain books open the dialog there; in select
                        // mode every row does.
                        if (fragment.isSelectMode || !fragment.folderNames.value.contains(item.bookShelf.folderName)) {
                            g.vibrateShort(fragment.requireContext())
                            fragment.showBookInfoDialog(item, isFolder = false)
                            // The same event goes to both loggers, with dir sent as the string
                            // "false" to one and as a Boolean to the other.
                            SensorsAnalytics.mFbLogger.logEvent(
                                bundleOf("dir" to "false"),
                                "lib_book_long_click"
                            )
                            SensorsAnalytics.mAnalytics.analytics.logEvent(
                                bundleOf("dir" to false),
                                "lib_book_long_click"
                            )
                        }
                    }
                }
            }
            // Rows inside an opened folder skip the folder-name check and always open the dialog
            // with isFolder set to true.
            1 -> {
                val fragment = host as LibraryFragment
                if (fragment.requireBinding().selectGroup.visibility != View.VISIBLE) {
                    val data = adapter.data
                    if (data.size > position) {
                        val item = data[position] as ExtendBookShelf
                        g.vibrateShort(fragment.requireContext())
                        fragment.showBookInfoDialog(item, isFolder = true)
                        SensorsAnalytics.mFbLogger.logEvent(
                            bundleOf("dir" to "true"),
                            "lib_book_long_click"
                        )
                        SensorsAnalytics.mAnalytics.analytics.logEvent(
                            bundleOf("dir" to true),
                            "lib_book_long_click"
                        )
                    }
                }
            }
            else -> {
                val fragment = host as HistoryFragment
                if (fragment.requireBinding().selectGroup.visibility != View.VISIBLE) {
                    val data = adapter.data
                    data.size
                }
            }
        }
    }
}
