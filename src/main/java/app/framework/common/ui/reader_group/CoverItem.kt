/*
 * Makes a book cover act as a chapter the reader can page through. Layout steps do nothing, every
 * page request yields the same single cover page, and the chapter links lead only forward.
 */
package app.framework.common.ui.reader_group

import app.reader.page.ChapterBase
import app.reader.page.PageItem as ReaderPage
import com.welvano.app.model.PageItem.PageStyle
import layout.TextLayout
import typesetting.TextPage

/**
 * The book's cover as a one-page chapter (id -1 in the view model): nothing before it, the chapter
 * the reader opened at after it. [inLibrary] says whether the book is on the shelf; the page carries
 * this item as its tag, so the cover's extra view reads the flag when it is drawn again.
 */
class CoverItem(
    private val chapterId: Int,
    private val nextChapterId: Int?,
    var inLibrary: Boolean = false,
) : ChapterBase() {
    /**
     * A cover has no text, so there is nothing to lay out here or in prepare.
     */
    override fun paginate(layout: TextLayout) {}

    override fun prepare(layout: TextLayout, hyphenate: Boolean) {}

    override fun getChapterId(): Int = chapterId

    override fun getCurrentPage(): ReaderPage = getPage(0)

    /**
     * The one page has no neighbour within the chapter, before or after.
     */
    override fun getNextPage(index: Int): ReaderPage? = null

    /**
     * index is ignored. Each call builds a fresh page whose tag points back to this item, so a
     * later change to inLibrary shows on the next page built.
     */
    override fun getPage(index: Int): ReaderPage =
        ReaderPage(PageStyle.COVER, chapterId, TextPage(), 0, 1, "cover", "", arrayListOf(), "0").also { it.tag = this }

    override fun getPreviousPage(index: Int): ReaderPage? = null

    override fun getNextChapterId(): Int? = nextChapterId

    /**
     * Nothing comes before the cover.
     */
    override fun getPreviousChapterId(): Int? = null
}
