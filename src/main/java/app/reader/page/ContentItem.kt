/*
 * Bundles a chapter id, a position, a direction, an autoFlip flag and an optional ChapterBase.
 */
package app.reader.page

data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterProvider: ChapterBase?,
)
