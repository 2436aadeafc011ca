/*
 * Callback for a nullable list of Int ids that acts only when the list is not null.
 */
package com.belvenix.app.ui.reader

internal class ShieldListConsumer(private val viewModel: BookReaderViewModel2) : (List<Int>?) -> Unit {
    override fun invoke(it: List<Int>?) {
        if (it != null) {
        }
    }
}
