package errors

import android.content.Context

/** The text shown for a failed request, under the name the payment dialog calls it by. */
fun resolveErrorMessage(context: Context, message: String, code: Int): String = ErrorMessages.format(context, message, code)
