/*
 * A wrapper callable as static that passes context, message and code unchanged to
 * errors.formatErrorMessage.
 */
package util

import android.content.Context

/** The text shown for a failed request (see [errors.formatErrorMessage]). */
object ErrorFormatter {
    @JvmStatic
    fun format(context: Context, message: String?, code: Int): String =
        errors.formatErrorMessage(context, message, code)
}
