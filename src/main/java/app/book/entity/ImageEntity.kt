/*
 * Holds a cover's two image strings, vert and horz.
 */
package app.book.entity

/**
 * Either string may be null.
 */
data class ImageEntity(
    val vert: String?,
    val horz: String?,
)
