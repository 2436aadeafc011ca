/*
 * The menu reports through this interface, so whoever implements it needs no reference to the
 * menu's views.
 */
package com.belvenix.app.ui.reader

/** The reader menu's actions: the reading progress moved (chapter, page), and "send a comment" was tapped. */
interface ReaderMenuListener {
    fun onProgressChanged(first: Int, second: Int)

    fun onSendCommentsClick()
}
