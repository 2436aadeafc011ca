package util

import android.content.Context
import app.book.dao.AppUtils

/** The text shown for a failed request: a localized hint for the common error codes, else [message]. */
fun Context.getLocaleText(message: String, code: Int): String = AppUtils.getErrorHint(this, message, code)
