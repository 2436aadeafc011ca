/*
 * Presents a book's cover as a one-page chapter for the reader. `pageAt` and `currentPage` both
 * build the same cover `PageData`, attaching an `ImagePair` made from the book info, chapter count
 * and shelf flag. The chapter-id methods hand back the ids given to the constructor. Layout and
 * preparation do nothing, and `nextPage`/`prevPage` return null, so paging never moves inside this
 * chapter.
 */
package app.framework.common.ui.reader_group

import chapter.ImagePair
import com.welvano.app.model.PageItem.PageStyle
import layout.TextLayout
import model.BookInfo
import app.reader.page.ChapterBase
import app.reader.page.PageItem as PageData
import pagecontent.PageContent

class CoverPageFactory(
    val bookInfo: BookInfo,
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val chapterCount: Int,
    var inShelf: Boolean
) : ChapterBase() {

    override fun layoutPages(layout: TextLayout, force: Boolean) {
    }

    override fun prepare(layout: TextLayout) {
    }

    override fun prevChapterId(): Int? {
        return prevId
    }

    /**
     * Null here and in `prevPage` means the cover has no neighbouring page, so turning a page has
     * to move to another chapter.
     */
    override fun nextPage(index: Int): PageData? {
        return null
    }

    override fun prevPage(index: Int): PageData? {
        return null
    }

    /**
     * The index is ignored: every index gives the same cover page.
     */
    override fun pageAt(index: Int): PageData {
        return PageData(
            PageStyle.COVER,
            id,
            PageContent(),
            0,
            1,
            "title",
            "",
            arrayListOf(),
            "0"
        ).apply {
            imagePair = ImagePair(bookInfo, chapterCount, inShelf)
        }
    }

    override fun nextChapterId(): Int? {
        return nextId
    }

    override fun currentPage(): PageData {
        return PageData(
            PageStyle.COVER,
            id,
            PageContent(),
            0,
            1,
            "title",
            "",
            arrayListOf(),
            "0"
        ).apply {
            imagePair = ImagePair(bookInfo, chapterCount, inShelf)
        }
    }

    override fun chapterId(): Int {
        return id
    }
}
