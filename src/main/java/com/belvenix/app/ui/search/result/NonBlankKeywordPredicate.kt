/*
 * Accepts a keyword only when something remains after trimming whitespace.
 */
package com.belvenix.app.ui.search.result

object NonBlankKeywordPredicate : (String) -> Boolean {
    override fun invoke(keyword: String): Boolean {
        return keyword.trim().isNotEmpty()
    }
}
