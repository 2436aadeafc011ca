/*
 * Pairs a tag name with its app link, both kept as strings.
 */
package app.model

data class TopTag(
    val appLink: String,
    val tagName: String
)
