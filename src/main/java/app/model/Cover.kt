/*
 * Wraps a single string, vert, in a value compared by content.
 */
package app.model

data class Cover(
        val vert: String
)
