/*
 * Pairs one chapter's id and title with its text content; every field is required.
 */
package app.model

data class BookExpandContentItem(
    val chapterId: Int,
    val chapterTitle: String,
    val content: String
)
