/*
 * Callback for a nullable list of Int ids that skips a null list. Otherwise it walks each id while
 * building shieldIds, and goes on only when shieldIds is non-empty.
 */
package com.belvenix.app.ui.reader

internal class ShieldListHandler(private val viewModel: BookReaderViewModel2) : (List<Int>?) -> Unit {
    override fun invoke(shieldList: List<Int>?) {
        if (shieldList != null) {
            val shieldIds = ArrayList<Int>()
            for (id in shieldList) {
            }
            if (shieldIds.isNotEmpty()) {
            }
        }
    }
}
