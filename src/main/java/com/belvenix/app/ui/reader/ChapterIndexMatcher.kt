/*
 * Predicate that is true for a Chapter whose id equals the chapterId given at construction.
 */
package com.belvenix.app.ui.reader

import model.Chapter

internal class ChapterIndexMatcher(private val chapterId: Int) : (Chapter) -> Boolean {
    override fun invoke(it: Chapter): Boolean = it.id == chapterId
}
