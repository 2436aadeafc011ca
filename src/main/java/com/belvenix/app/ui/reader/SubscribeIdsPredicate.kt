/*
 * Singleton predicate that returns true for every ChapterDiscount it receives.
 */
package com.belvenix.app.ui.reader

import app.model.ChapterDiscount

internal object SubscribeIdsPredicate : (ChapterDiscount) -> Boolean {
    override fun invoke(it: ChapterDiscount): Boolean = true
}
