/*
 * Shows one LOGIN-style page for a chapter in place of its text. prepare splits content into word
 * runs by the language chosen from contentType. paginate wraps those runs, lays out the title into
 * titleLines, measures the result and keeps the first measured page in line. The getters always
 * return that page as page 0 with the fixed label "1/1" and the laid-out title lines; next and
 * previous are null.
 */
package app.reader.page

import com.welvano.app.model.PageItem.PageStyle
import app.reader.page.PageItem as ReaderPage
import layout.TextLayout
import typesetting.TextRun
import org.spongycastle.i18n.TextLayoutSteps
import typesetting.TextLine
import typesetting.TextPage as Page
import typesetting.TextPage

class LoginPageProvider(
    private val chapterId: Int,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
    val title: String,
    val content: String,
    val contentType: Int,
) : ChapterBase() {
    /**
     * Null until paginate yields a measured page; the getters then use an empty TextPage.
     */
    var line: Page? = null
    private val hyphenations = ArrayList<TextRun>()
    /**
     * Refilled on each paginate and passed to every page; it stays empty until the first paginate.
     */
    private val titleLines = ArrayList<TextLine>()
    private var normalizedContent = ""

    /**
     * Uses the runs built by prepare, so prepare must run first; blank content falls back to a
     * fixed notice.
     */
    override fun paginate(layout: TextLayout) {
        val text = content.ifBlank { "Content is empty, please report the error to us." }
        val wrapped = layout.wrapWords(text, hyphenations, layout.config.indent)
        val titleLines = layout.layoutText(title)
        this.titleLines.clear()
        this.titleLines.addAll(titleLines)
        // The title's line count is passed with the wrapped lines, and only the first measured
        // page is kept.
        val measured = layout.measureLines(wrapped, titleLines.size)
        if (measured.isNotEmpty()) {
            line = measured[0]
        }
    }

    override fun prepare(layout: TextLayout, hyphenate: Boolean) {
        normalizedContent = content.ifBlank { "Content is empty, please report the error to us." }
        hyphenations.clear()
        // contentType 17 goes through TextLayoutSteps segmentation; other types pass a mapped
        // language tag to splitWords.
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
        PageStyle.LOGIN,
        chapterId,
        line ?: TextPage(),
        0,
        1,
        title,
        content,
        titleLines,
        "1/1"
    )

    /**
     * Single page: there is no next or previous page inside this chapter.
     */
    override fun getNextPage(index: Int): ReaderPage? = null

    override fun getPage(index: Int): ReaderPage = ReaderPage(
        PageStyle.LOGIN,
        chapterId,
        line ?: TextPage(),
        0,
        1,
        title,
        content,
        titleLines,
        "1/1"
    )

    override fun getPreviousPage(index: Int): ReaderPage? = null

    override fun getNextChapterId(): Int? = nextChapterId

    override fun getPreviousChapterId(): Int? = previousChapterId
}
