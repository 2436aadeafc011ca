/*
 * Immutable record of four string fields with value-based equality and copy.
 */
package app.model

data class TortBookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String
)
