/*
 * Chooses a screen's error text from three cases in order: the server's text, then a network
 * failure, then anything else.
 */
package errors

import android.content.Context
import com.elritix.common.exception.ResolvedErrorException
import dmw.mangacat.app.R

/**
 * The text a screen shows for a failed request: the server's description when it gave one, else
 * the network hint for a network failure ([ResolvedErrorException.ERROR_NETWORK]) and the common
 * hint for any other code.
 */
fun formatErrorMessage(context: Context, desc: String?, code: Int): String {
    // A null, empty or whitespace-only description falls through; for example, desc " " with the
    // network code gives the network hint.
    if (!desc.isNullOrBlank()) return desc
    return if (code == ResolvedErrorException.ERROR_NETWORK) {
        context.getString(R.string.error_hint_text_network)
    } else {
        context.getString(R.string.error_hint_text_common)
    }
}
