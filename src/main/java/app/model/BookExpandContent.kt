/*
 * Pairs two BookExpandContentItem values, chapter2 and chapter3, in one immutable value.
 */
package app.model

data class BookExpandContent(
        val chapter2: BookExpandContentItem,
        val chapter3: BookExpandContentItem
)
