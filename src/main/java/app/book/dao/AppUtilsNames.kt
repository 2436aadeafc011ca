package app.book.dao

import android.content.Context

/** The comment screens' name for AppUtils.getErrorHint: the message to show for an error. */
fun errorToMessage(context: Context, desc: String, code: Int): String = AppUtils.getErrorHint(context, desc, code)
