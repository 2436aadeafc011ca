package event

/** A chapter and the ids of its neighbours (null where there is none). */
data class ChapterRange(val chapterId: Int, val prevId: Int?, val nextId: Int?)

/**
 * Sent when the reader starts loading chapter [chapterId] at [position] (0 for the page on screen,
 * else a preload); [progress] is -1 while loading; [isRetry] marks a repeated request.
 */
data class ChapterLoadEvent(
    val chapterId: Int,
    val progress: Int,
    val position: Int,
    val isRetry: Boolean,
    val range: ChapterRange,
)
