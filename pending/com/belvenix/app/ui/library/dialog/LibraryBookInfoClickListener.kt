/*
 * Turns a tap on one of the book-info dialog's actions into a call to the matching callback on
 * LibraryBookInfoDialog, passing the dialog's current bookShelf. It then dismisses the dialog and
 * reports the click to SensorsDataAutoTrackHelper. One listener class serves every action, and
 * actionIndex, fixed at construction, picks which callback runs; the dismiss and tracking steps
 * are the same in every branch.
 */
package com.belvenix.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.ExtendBookShelf

/**
 * actionIndex maps 0 to onClickRemove, 1 to onTop, 2 to onReserve, 3 to onDownload and 4 to
 * onBookmark; any other value, such as 7 or -1, goes to onCancelBookmark.
 */
class LibraryBookInfoClickListener(val dialog: LibraryBookInfoDialog, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                // With a null bookShelf no callback runs, but the dialog is still dismissed and
                // the click still tracked.
                dialog.bookShelf?.let { book ->
                    (dialog.onClickRemove as (ExtendBookShelf) -> Unit).invoke(book)
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.bookShelf?.let { book ->
                    (dialog.onTop as (ExtendBookShelf) -> Unit).invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                dialog.bookShelf?.let { book ->
                    (dialog.onReserve as (ExtendBookShelf) -> Unit).invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                dialog.bookShelf?.let { book ->
                    (dialog.onDownload as (ExtendBookShelf) -> Unit).invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                dialog.bookShelf?.let { book ->
                    (dialog.onBookmark as (ExtendBookShelf) -> Unit).invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                dialog.bookShelf?.let { book ->
                    (dialog.onCancelBookmark as (ExtendBookShelf) -> Unit).invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
