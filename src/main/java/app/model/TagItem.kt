/*
 * Pairs a tagName with an Int bookNum in one immutable value.
 */
package app.model

data class TagItem(
        val tagName: String,
        val bookNum: Int
)
