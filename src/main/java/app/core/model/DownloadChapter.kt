package app.core.model

/**
 * A chapter in the comic version's download list, as its download screen's adapter and diff
 * callback read it: the chapter's id and index, its size in bytes, its progress of [max], and its
 * status (0 waiting, 1 downloading, 2 pausing, 3 complete).
 */
class DownloadChapter(
    val chapterId: Long,
    val chapterIndex: Int,
    val size: Long,
    val progress: Int,
    val max: Int,
    val status: Int
)
