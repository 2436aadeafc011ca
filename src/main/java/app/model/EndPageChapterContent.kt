/*
 * Immutable chapter record holding id, title and text; equality compares all three.
 */
package app.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String,
)
