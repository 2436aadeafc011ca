/*
 * Callback receiving a map from String keys to Int values for the chapterId it was built with.
 */
package com.belvenix.app.ui.reader

internal class ParagraphCommentsHandler(private val viewModel: BookReaderViewModel2, private val chapterId: Int) : (Map<String, Int>) -> Unit {
    override fun invoke(it: Map<String, Int>) {
    }
}
