/*
 * Pairs a numeric chapter id with its title as an immutable value.
 */
package app.model

data class ChapterPreItem(
    val chapterId: Int,
    val chapterTitle: String
)
