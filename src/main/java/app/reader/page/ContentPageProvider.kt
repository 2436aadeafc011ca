/*
 * Lays a text chapter out into pages and hands them to the reader one at a time. prepare splits
 * the normalized content into word runs for the language chosen by contentType. paginate wraps
 * those runs into lines, stacks the lines into TextPage objects by height, then finds the page at
 * currentOffset again. The getters wrap a stored page into a CONTENT-style PageItem with its
 * index, an "n/total" label, the shared spans and the bookmark state. moveToPage and seekToOffset
 * keep pageIndex and currentOffset in step, and padLastPage can append a blank page while a getter
 * runs.
 */
package app.reader.page

import android.text.TextPaint
import com.welvano.app.model.PageItem.PageStyle
import display.Dimens
import app.reader.page.PageItem as ReaderPage
import layout.TextLayout
import typesetting.TextRun
import org.spongycastle.i18n.TextLayoutSteps
import typesetting.TextLine
import typesetting.TextPage
import kotlin.math.abs

class ContentPageProvider(
    private val chapterId: Int,
    val title: String,
    val content: String,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
    val bookmarkPosition: ArrayList<Int>,
    val contentType: Int,
    private var minHeight: Float,
) : ChapterBase() {
    /**
     * Set by prepare; seekToOffset uses it as the target when asked for offset -1.
     */
    var contentLength = 0L
    /**
     * Index into pages; getCurrentPage clamps it to the last page, so a stale index past the end
     * still yields a page.
     */
    var pageIndex = 0
    /**
     * Character offset of the reading position; paginate seeks back to it so a re-layout keeps the
     * reader on the same text.
     */
    var currentOffset = 0
    val minTitleHeight = Dimens.dp(0.0f)
    /**
     * True only when minTitleHeight is positive; the title is then not laid out, and the
     * end-of-chapter spacer check compares against minTitleHeight.
     */
    private val hideTitle = minTitleHeight > 0f
    /**
     * Attached to a page only when it is the last one and has enough free space (see padLastPage).
     */
    private val footnotes = ArrayList<Any>()
    private val hyphenations = ArrayList<TextRun>()
    private val titleLines = ArrayList<TextLine>()
    /**
     * Rebuilt on every paginate; padLastPage may grow it afterwards.
     */
    val pages = mutableListOf<TextPage>()
    /**
     * The same map is handed to every page as pageExtras.
     */
    private val spans = LinkedHashMap<Any, Any>()
    private var normalizedContent = ""
    private val extras = mutableListOf<String>()

    override fun paginate(layout: TextLayout) {
        with(layout.config) {
            indent
            layout.paints.let { paints ->
                paints.lineHeight()
                // Blank content is replaced by a fixed notice, so there is always text to wrap;
                // prepare applies the same fallback.
                val text = content.ifBlank { "Content is empty, please report the error to us." }
                // Uses the runs that prepare left in hyphenations, so prepare must run first for
                // the current content.
                val codepoint = layout.wrapWords(text, hyphenations, indent)
                val titleLines = if (!hideTitle) layout.layoutText(title) else emptyList()
                this@ContentPageProvider.titleLines.clear()
                this@ContentPageProvider.titleLines.addAll(titleLines)
                val lineSpacing = paints.lineHeight()
                // Starting height of the first page: the title's line count times the indent
                // font's ascent-to-descent span, plus paragraph top and bottom spacing. With no
                // title lines the text starts at 0.
                var lineHeight = if (titleLines.isEmpty()) 0f else {
                    val fm = (paints.indentPaint as TextPaint).fontMetrics
                    titleLines.size.toFloat() * abs(fm.ascent - fm.descent) + paragraphTopSpacing() + paragraphBottomSpacing()
                }
                // Usable text height, found by subtracting the reserved hint lines, line spacing,
                // gap and double vertical padding from the layout height.
                val pageHeight = layout.height - (paints.hintLineHeight() + (lineSpacing() * 2 + lineGap())) - (paints.hintLineHeight() + verticalPadding() * 2)
                val paragraphSpace = lineSpaceExtra.toFloat()
                val paragraph2ndLineSpace = paragraphSpaceExtra.toFloat()
                val pages = mutableListOf<TextPage>()
                var lines = mutableListOf<TextLine>()
                // A line fits when its bottom (lineHeight + lineSpacing) is at most pageHeight.
                // Example with pageHeight 100, lineSpacing 20, paragraphSpace 5 and no title:
                // lines sit at 0–20, 25–45, 50–70 and 75–95. A fifth line would end at 120, so it
                // opens a new page at 0–20.
                for (line in codepoint) {
                    val next = lineHeight + lineSpacing
                    if (next <= pageHeight) {
                        line.top = lineHeight
                        line.bottom = next
                        lines.add(line)
                        // After a paragraph's last line the gap grows by paragraph2ndLineSpace on
                        // top of paragraphSpace.
                        lineHeight = if (line.paragraphEnd) next + paragraph2ndLineSpace + paragraphSpace else next + paragraphSpace
                        continue
                    }
                    // Closes the page. The fourth argument is the free space left below the last
                    // line. If no line fitted at all (for example when the title fills the page),
                    // an empty page is still emitted, starting at this line's offset.
                    pages.add(TextPage(pages.size, lines, if (lines.isEmpty()) line.start else lines[0].start, pageHeight - lineHeight, lineHeight))
                    lines = mutableListOf(line)
                    line.top = 0f
                    line.bottom = lineSpacing
                    // The overflowing line becomes the first line of the new page, and lineHeight
                    // restarts from its bottom plus the spacing.
                    lineHeight = if (line.paragraphEnd) paragraph2ndLineSpace + paragraphSpace + lineSpacing else paragraphSpace + lineSpacing
                }
                // Flushes the partly filled final page; no lines means no extra page.
                if (lines.isNotEmpty()) {
                    pages.add(TextPage(pages.size, lines, lines[0].start, pageHeight - lineHeight, lineHeight))
                }
                this@ContentPageProvider.pages.clear()
                this@ContentPageProvider.pages.addAll(pages)
                // Appends a blank end page when the last page's free space is below the active
                // minimum, so trailing content gets room of its own.
                if (this@ContentPageProvider.pages.isNotEmpty() && (minTitleHeight > 0f || minHeight > 0f)) {
                    val last = this@ContentPageProvider.pages[this@ContentPageProvider.pages.size - 1] as TextPage
                    if (hideTitle && last.heightAddition < minTitleHeight) {
                        this@ContentPageProvider.pages.add(TextPage())
                    } else if (last.heightAddition < minHeight) {
                        this@ContentPageProvider.pages.add(TextPage(this@ContentPageProvider.pages.size, emptyList(), last.startOffset, layout.height, layout.height))
                    }
                }
                // Re-locates pageIndex after the page list changed.
                seekToOffset(currentOffset.toLong())
            }
        }
    }

    /**
     * Must run before paginate. It resets contentLength and rebuilds the word runs from scratch,
     * so calling it again does not duplicate them.
     */
    override fun prepare(layout: TextLayout, hyphenate: Boolean) {
        normalizedContent = content.ifBlank { "Content is empty, please report the error to us." }
        contentLength = normalizedContent.length.toLong()
        hyphenations.clear()
        // contentType 17 is segmented by TextLayoutSteps; every other type goes through
        // layout.splitWords with a language tag taken from the mapping below.
        if (contentType == 17) {
            hyphenations.addAll(TextLayoutSteps.getThaiWordSegments(normalizedContent))
        } else {
            val language = when (contentType) {
                1, 2 -> "zh"
                7 -> "en"
                11 -> "id"
                13 -> "pt"
                21 -> "ru"
                9 -> "es"
                25 -> "fr"
                27 -> "de"
                17 -> "th"
                else -> ""
            }
            hyphenations.addAll(layout.splitWords(normalizedContent, language, hyphenate))
        }
    }

    override fun getChapterId(): Int = chapterId

    override fun getCurrentPage(): ReaderPage? {
        if (pages.isEmpty()) {
            return null
        } else {
            // A pageIndex past the end falls back to the last page.
            val page = pages.get(Math.min(pageIndex, pages.size - 1))
            val result = ReaderPage(PageStyle.CONTENT, chapterId, page, pageIndex, pages.size, title,
                content, titleLines, formatPageNumber(pageIndex))
            // padLastPage may append a blank page as a side effect, so pages can grow while this
            // getter runs.
            if (padLastPage(pageIndex, page)) {
                result.pageNotes = footnotes
            }
            result.isBookmarked = hideTitle
            result.pageExtras = spans
            // Marked when a bookmark offset equals the page's start offset; pages with no lines
            // never show as marked.
            result.isSelected = bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty()
            result.tag = false
            return result
        }
    }

    override fun getNextPage(index: Int): ReaderPage? {
        if (pages.isEmpty()) {
            return null
        } else {
            val next = index + 1
            // Past the last page there is nothing in this chapter; callers move on using
            // getNextChapterId.
            if (next >= pages.size) {
                return null
            } else {
                val page = pages.get(Math.min(next, pages.size - 1))
                val result = ReaderPage(PageStyle.CONTENT, chapterId, page, next, pages.size, title,
                    content, titleLines, formatPageNumber(next))
                if (padLastPage(next, page)) {
                    result.pageNotes = footnotes
                }
                result.isBookmarked = hideTitle
                result.pageExtras = spans
                result.isSelected = bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty()
                result.tag = false
                return result
            }
        }
    }

    override fun getPage(index: Int): ReaderPage? {
        // Out-of-range indices return null rather than being clamped.
        if (pages.isEmpty() || index < 0 || index >= pages.size) {
            return null
        } else {
            val page = pages.get(Math.min(index, pages.size - 1))
            val result = ReaderPage(PageStyle.CONTENT, chapterId, page, index, pages.size, title,
                content, titleLines, formatPageNumber(index))
            if (padLastPage(index, page)) {
                result.pageNotes = footnotes
            }
            result.isBookmarked = hideTitle
            result.pageExtras = spans
            result.isSelected = bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty()
            result.tag = false
            return result
        }
    }

    override fun getPreviousPage(index: Int): ReaderPage? {
        if (pages.isEmpty()) {
            return null
        } else {
            val prev = index - 1
            // Before the first page returns null; an index beyond the end is clamped to the last
            // page by the min below.
            if (prev < 0) {
                return null
            } else {
                val page = pages.get(Math.min(prev, pages.size - 1))
                val result = ReaderPage(PageStyle.CONTENT, chapterId, page, prev, pages.size, title,
                    content, titleLines, formatPageNumber(prev))
                if (padLastPage(prev, page)) {
                    result.pageNotes = footnotes
                }
                result.isBookmarked = hideTitle
                result.pageExtras = spans
                result.isSelected = bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty()
                result.tag = false
                return result
            }
        }
    }

    override fun getNextChapterId(): Int? = nextChapterId

    override fun getPreviousChapterId(): Int? = previousChapterId

    private fun formatPageNumber(index: Int): String = "${index + 1}/${pages.size}"

    // If the last page has notes but less than 188dp of free space, an empty page is
    // appended and the notes are not attached to this page.
    private fun padLastPage(index: Int, page: TextPage): Boolean {
        val isLast = index == pages.size - 1
        return if (
            isLast && footnotes.size > 0 && page.heightAddition < Dimens.dp(188.0f)
        ) {
            // Raising minHeight makes the next paginate append the blank end page itself. Once a
            // page has been added, the checked page is no longer last, so later calls return false
            // for it.
            minHeight = Dimens.dp(188.0f)
            val size = pages.size
            val lines = emptyList<TextLine>()
            val height = page.height
            pages.add(TextPage(size, lines, page.startOffset, height, height))
            false
        } else {
            isLast
        }
    }

    /**
     * Clamps q into 0..pages.size-1 and moves currentOffset to that page's start. It needs at
     * least one page, because with none the clamp gives -1.
     */
    fun moveToPage(q: Int) {
        val index = when {
            q < 0 -> 0
            q >= pages.size -> pages.size - 1
            else -> q
        }
        pageIndex = index
        currentOffset = pages[index].startOffset
    }

    /**
     * An offset of -1 means the end of the content. The scan picks the page starting exactly at
     * the offset, otherwise the page before the first one starting past it, otherwise the last
     * page. Example: starts 0, 400 and 820 with offset 500 pick index 1. With no pages, pageIndex
     * is left unchanged.
     */
    fun seekToOffset(l: Long) {
        var offset = l
        if (l == -1L) {
            offset = contentLength
        }

        currentOffset = l.toInt()
        var index = 0
        while (index < pages.size) {
            val pageTextOffset = pages[index].startOffset
            if (pageTextOffset == offset.toInt()) {
                pageIndex = index
                break
            } else if (pageTextOffset > offset.toInt()) {
                pageIndex = index - 1
                break
            } else if (index == pages.size - 1) {
                pageIndex = index
                break
            } else {
                ++index
            }
        }
    }

    // The names the reader view uses for a content chapter.
    val id: Int get() = chapterId
    val bookmarkPositions: ArrayList<Int> get() = bookmarkPosition
    /** The reading position: the character offset of the current page. */
    val position: Long get() = currentOffset.toLong()
    /**
     * Same lookup as seekToOffset, including -1 for the end of the content.
     */
    fun moveToPosition(l: Long) = seekToOffset(l)
    /** Comment counts by paragraph index. */
    val paragraphComments = LinkedHashMap<Int, Int>()
    /** Height kept free at the chapter's end for the end-page ad; 0 until the reader view reserves it. */
    var endAdHeight = 0f
    /** Height of the related-book block on the chapter's end page; 0 when there is none. */
    var relationBookHeight = 0f
}
