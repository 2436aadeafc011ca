/*
 * Singleton predicate that returns true for every Int list, including an empty one.
 */
package com.belvenix.app.ui.reader

internal object ShieldListPredicate : (List<Int>) -> Boolean {
    override fun invoke(it: List<Int>): Boolean = true
}
