/*
 * Builds dialogs by handing their texts to the dialog classes' own factories, and starts the book
 * detail screen with an explicit intent.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.Intent
import com.belvenix.app.ui.bookdetail.BookDetailActivity
import com.belvenix.app.ui.dialog.AppUpdateDialog
import com.belvenix.app.ui.dialog.NormalDialog

/** The app's two-button dialogs built from their texts (a text left null keeps the layout's own). */
object y_2 {

    /** A confirm dialog ([mask] marks the texts left to their defaults). */
    @JvmStatic
    fun newNormalDialog(mask: Int, title: String?, content: String?, negative: String?, positive: String?): NormalDialog =
        NormalDialog.newInstance(title, content, negative, positive)

    /** The optional app-update prompt; either button closes it. */
    @JvmStatic
    fun newAppUpdateDialog(title: String?, content: String?, negative: String?, positive: String?): AppUpdateDialog =
        AppUpdateDialog().apply {
            // The update dialog takes its argument bundle from NormalDialog.texts, with the
            // dia_dismiss flag set to true added, instead of going through newInstance.
            arguments = NormalDialog.texts(title, content, negative, positive).apply { putBoolean("dia_dismiss", true) }
        }

    /** Opens the detail page of the book [bookId], recommended as [recommendId], from [sourcePage] ([mask] marks the defaults used). */
    @JvmStatic
    fun startBookDetail(recommendId: Int, mask: Int, context: Context, bookId: String, sourcePage: String?) {
        val intent = Intent(context, BookDetailActivity::class.java)
            .putExtra("book_id", bookId)
            .putExtra("recommend_id", recommendId)
            .putExtra("source_page", sourcePage)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, such as the application; an Activity keeps the new screen in its own task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
