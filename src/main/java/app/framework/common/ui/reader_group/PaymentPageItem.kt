/*
 * Represents a chapter that is blocked by payment as a single reader page. update must run first:
 * it splits the content, or a fallback message when the content is blank, into word runs in
 * bodyLines. insert then wraps those runs into lines, lays out the title into titleLines, measures
 * pages and keeps only the first. getLatest and getAfter both build the same one-page ReaderPage
 * from these fields, tagged with paymentListener, while getByKey and getBefore never return a
 * page.
 */
package app.framework.common.ui.reader_group

import app.reader.page.ChapterBase
import chapter.ReaderPage
import com.welvano.app.model.PageItem.PageStyle
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import layout.TextLayout
import org.spongycastle.i18n.TextLayoutSteps
import page.Page
import page.TextPage
import pagedata.PaymentInfoHolder

class PaymentPageItem(
    val pageIndex: Int,
    val previousId: Int?,
    val nextId: Int?,
    val balance: Balance?,
    val unlockHint: ChapterUnlockHint,
    val title: String,
    val content: String,
    val pageType: Int
) : ChapterBase() {

    /**
     * Cleared and refilled by each insert call, and handed to every ReaderPage built afterwards.
     */
    val titleLines = ArrayList<typesetting.TextLine>()
    /**
     * Filled only by update, which clears it first; insert reads it as the words to wrap.
     */
    val bodyLines = ArrayList<typesetting.TextRun>()
    /**
     * Holds the first measured page; until insert finds one, the built pages get a fresh empty
     * TextPage instead.
     */
    var line: Page? = null

    /** Payment listener */
    var paymentListener: PaymentInfoHolder? = null
    var text = ""

    /**
     * The page index passed to the constructor also serves as the count given to every ReaderPage.
     */
    override fun count(): Int = pageIndex

    override fun getLatest(): ReaderPage? {

        return ReaderPage(
            PageStyle.PAYMENT,
            count(),
            line ?: TextPage(),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        ).apply {
            // The listener is read when the page is built, so a listener assigned later is not
            // seen by pages already returned.
            tag = paymentListener
        }
    }

    override fun getByKey(index: Int): ReaderPage? = null

    override fun getBefore(before: Int): ReaderPage? = null

    /**
     * The argument is ignored: moving forward from this item always yields a fresh copy of the
     * same single page.
     */
    override fun getAfter(after: Int): ReaderPage? {

        return ReaderPage(
            PageStyle.PAYMENT,
            count(),
            line ?: TextPage(),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        ).apply {
            tag = paymentListener
        }
    }

    override fun insert(layout: TextLayout) {
        val text = content.ifBlank { "Content is empty, please report the error to us." }
        // Relies on bodyLines having been filled by update; if it is empty, only the title remains
        // to measure.
        val contentLines = layout.wrapWords(text, bodyLines, layout.config.indent)
        // calculate initial title
        val initTitle = layout.layoutText(title)
        titleLines.apply {
            clear()
            addAll(initTitle)
        }
        // If measuring yields no pages, line keeps its earlier value, and that value is null when
        // insert has never succeeded.
        val pages = layout.measureLines(contentLines, initTitle.size)
        if (pages.isNotEmpty()) {
            line = pages[0]
        }
    }

    override fun update(layout: TextLayout, reload: Boolean) {
        text = content.ifBlank { "Content is empty, please report the error to us." }
        bodyLines.clear()
        // Thai text takes its own segmentation path; every other type is split by splitWords with
        // a language code.
        if (pageType == 17) {
            bodyLines.addAll(TextLayoutSteps.getThaiWordSegments(text))
        } else {
            // Example: pageType 9 maps to "es", both 1 and 2 map to "zh", and an unlisted type
            // such as 30 passes "".
            val lang = when (pageType) {
                25 -> "fr"
                9 -> "es"
                21 -> "ru"
                11 -> "id"
                1, 2 -> "zh"
                7 -> "en"
                17 -> "th"
                13 -> "pt"
                27 -> "de"
                else -> ""
            }
            bodyLines.addAll(layout.splitWords(text, lang, reload))
        }
    }

    /**
     * The neighbouring ids passed in are returned as is and may be null.
     */
    override fun getMinId(): Int? = previousId

    override fun getMaxId(): Int? = nextId
}
