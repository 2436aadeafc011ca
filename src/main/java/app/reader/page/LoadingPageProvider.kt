/*
 * Stands in for a chapter that is still loading. It lays nothing out and always returns one empty
 * LOADING-style page titled "loading", page 0 of 1, while still reporting the neighbouring chapter
 * ids for navigation.
 */
package app.reader.page

import com.welvano.app.model.PageItem.PageStyle
import app.reader.page.PageItem as ReaderPage
import layout.TextLayout
import typesetting.TextPage

class LoadingPageProvider(
    private val chapterId: Int,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
) : ChapterBase() {
    /**
     * Nothing to measure, so both layout steps do nothing and may be called in any order.
     */
    override fun paginate(layout: TextLayout) {}

    override fun prepare(layout: TextLayout, hyphenate: Boolean) {}

    override fun getChapterId(): Int = chapterId

    override fun getCurrentPage(): ReaderPage = ReaderPage(
        PageStyle.LOADING,
        chapterId,
        TextPage(),
        0,
        1,
        "loading",
        "",
        arrayListOf(),
        "0"
    )

    /**
     * Only one page exists.
     */
    override fun getNextPage(index: Int): ReaderPage? = null

    override fun getPage(index: Int): ReaderPage = ReaderPage(
        PageStyle.LOADING,
        chapterId,
        TextPage(),
        0,
        1,
        "loading",
        "",
        arrayListOf(),
        "0"
    )

    override fun getPreviousPage(index: Int): ReaderPage? = null

    override fun getNextChapterId(): Int? = nextChapterId

    override fun getPreviousChapterId(): Int? = previousChapterId
}
