/*
 * Passes all three arguments straight to AppUtils.getErrorHint and returns its text unchanged.
 */
package errors

import android.content.Context
import app.book.dao.AppUtils

/** The text shown for a failed request: a localized hint for the common error codes, else [desc]. */
object ErrorMessages {
    @JvmStatic
    fun format(context: Context, desc: String, code: Int): String = AppUtils.getErrorHint(context, desc, code)
}
