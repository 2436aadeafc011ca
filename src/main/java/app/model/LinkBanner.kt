/*
 * Immutable banner record of a link with two image strings, compared by value.
 */
package app.model

data class LinkBanner (
    val url: String,
    val image: String,
    val floatImage: String
)
