/*
 * Builds and shows a simple alert with the keyword as its title and the three filter values
 * formatted into one message.
 */
package com.belvenix.app.ui.search.result

import android.content.Context
import androidx.appcompat.app.AlertDialog
import dmw.mangacat.app.R

/** The search button's dialog: the keyword searched, with the sort, status and tag ids in force ("" for none). */
object ForceSearchDataDialog {
    fun show(context: Context, bookId: Int, keyword: String, sort: Any, status: Any, tag: Any) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(keyword)
            .setMessage(context.getString(R.string.search_data, sort, status, tag))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
