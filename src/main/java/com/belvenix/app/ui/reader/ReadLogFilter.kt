/*
 * Predicate that is true for any ReadLog whose chapterId differs from the one given, so a matching
 * entry yields false.
 */
package com.belvenix.app.ui.reader

import app.model.ReadLog

internal class ReadLogFilter(private val chapterId: Int) : (ReadLog) -> Boolean {
    override fun invoke(it: ReadLog): Boolean = it.chapterId != chapterId
}
