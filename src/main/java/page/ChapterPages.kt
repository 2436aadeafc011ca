package page

import com.elritix.domain.model.ChapterDetail

/**
 * A chapter as the reader's view model keeps it: its id, the ids of the chapters before and after
 * it (null where there is none or it is not known yet) and, once fetched, its [detail].
 */
open class ChapterPage(
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val detail: ChapterDetail? = null,
) {
    /** The same as [id] (the reader's setting panel's name). */
    val chapterId: Int get() = id
}

/** The book's cover page, id -1: nothing before it, the chapter the reader opened at after it. */
class CoverPage(id: Int, val bookId: String, firstChapterId: Int) : ChapterPage(id, null, firstChapterId)

/** Stands for a chapter of book [bookId] while its content is fetched; it has no detail. */
class LoadingPage(id: Int, prevId: Int?, val bookId: String, nextId: Int?) : ChapterPage(id, prevId, nextId)
