/*
 * Shows a chapter's error description as a single page. prepare splits desc into word runs,
 * paginate wraps and measures them and keeps the first measured page in line, and the getters wrap
 * that page as page 0 of 1 in ERROR style, tagged with chapterId. There is no paging inside the
 * chapter: next and previous return null, so navigation goes by chapter id.
 */
package app.reader.page

import com.welvano.app.model.PageItem.PageStyle
import app.reader.page.PageItem as ReaderPage
import layout.TextLayout
import typesetting.TextRun
import org.spongycastle.i18n.TextLayoutSteps
import typesetting.TextPage as Page
import typesetting.TextPage

class ErrorPageProvider(
    private val chapterId: Int,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
    val title: String,
    val desc: String,
    val contentType: Int,
) : ChapterBase() {
    /**
     * Stays null until paginate produces a measured page; the getters then fall back to an empty
     * TextPage.
     */
    var line: Page? = null
    private val hyphenations = ArrayList<TextRun>()
    private var normalizedContent = ""

    /**
     * Relies on the runs built by prepare, so prepare must run first.
     */
    override fun paginate(layout: TextLayout) {
        val text = desc.ifBlank { "Content is empty, please report the error to us." }
        // The title's line count is passed along with the wrapped description lines; only the
        // first resulting page is kept.
        val measured = layout.measureLines(
            layout.wrapWords(text, hyphenations, layout.config.indent),
            layout.layoutText(title).size
        )
        if (measured.isNotEmpty()) {
            line = measured[0]
        }
    }

    override fun prepare(layout: TextLayout, hyphenate: Boolean) {
        normalizedContent = desc.ifBlank { "Content is empty, please report the error to us." }
        hyphenations.clear()
        // contentType 17 uses TextLayoutSteps segmentation; other types are mapped to a language
        // tag for splitWords.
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

    override fun getCurrentPage(): ReaderPage = ReaderPage(
        PageStyle.ERROR,
        chapterId,
        line ?: TextPage(),
        0,
        1,
        title,
        desc,
        arrayListOf(),
        "0"
    ).also {
        // The tag carries the chapter id, unlike the content pages, which set it to false.
        it.tag = chapterId
    }

    /**
     * Single page, so there is never a next or previous page.
     */
    override fun getNextPage(index: Int): ReaderPage? = null

    override fun getPage(index: Int): ReaderPage = ReaderPage(
        PageStyle.ERROR,
        chapterId,
        line ?: TextPage(),
        0,
        1,
        title,
        desc,
        arrayListOf(),
        "0"
    ).also {
        it.tag = chapterId
    }

    override fun getPreviousPage(index: Int): ReaderPage? = null

    override fun getNextChapterId(): Int? = nextChapterId

    override fun getPreviousChapterId(): Int? = previousChapterId
}
