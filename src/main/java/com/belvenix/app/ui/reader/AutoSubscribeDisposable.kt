/*
 * Callback taking the auto-subscribe flag, which branches only when the flag is true.
 */
package com.belvenix.app.ui.reader

internal class AutoSubscribeDisposable(private val viewModel: BookReaderViewModel2) : (Boolean) -> Unit {
    override fun invoke(autoSubscribe: Boolean) {
        if (autoSubscribe) {
        }
    }
}
