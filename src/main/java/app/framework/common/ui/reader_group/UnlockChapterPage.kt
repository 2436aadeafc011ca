/*
 * Presents a locked chapter as a single page of style UNLOCK. update splits the chapter text into
 * textLines. insert hands textLines to layout.wrapWords, lays out the title and keeps the first
 * measured page. getLatest and getAfter build the one page, tagged with the download list and
 * balance details.
 */
package app.framework.common.ui.reader_group

import app.reader.page.ChapterBase
import app.reader.page.PageItem
import com.welvano.app.model.PageItem.PageStyle
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import layout.TextLayout
import app.model.ChapterDownloadList
import org.spongycastle.i18n.TextLayoutSteps
import page.Page
import page.TextPage
import unlock.BalanceInfo
import unlock.UnlockTag

class UnlockChapterPage(
    private val chapterId: Int,
    firstChapterId: Int?,
    lastChapterId: Int?,
    balance: Balance?,
    unlockHint: ChapterUnlockHint,
    downloadList: ChapterDownloadList,
    chapterTitle: String,
    chapterContent: String,
    contentType: Int,
) : ChapterBase() {

    /**
     * Nullable first and last chapter ids, returned as the min and max ids.
     */
    val firstIndex: Int? = firstChapterId
    val lastIndex: Int? = lastChapterId

    /**
     * Stays null until insert measures at least one page; the page builders then use an empty
     * TextPage instead.
     */
    var firstLine: Page? = null

    val textLines = ArrayList<typesetting.TextRun>()
    val titleLines = ArrayList<typesetting.TextLine>()

    /**
     * Blank chapter content is replaced by a fixed error message, which also happens in insert.
     */
    var renderedContent = ""

    val chapterTitle = chapterTitle
    val chapterContent = chapterContent
    val downloadList = downloadList

    val balance = balance
    val unlockHint = unlockHint

    val contentType = contentType

    override fun getMinId(): Int? {
        return firstIndex
    }

    override fun getMaxId(): Int? {
        return lastIndex
    }

    override fun insert(layout: TextLayout) {
        val textPages = layout.wrapWords(
            if (chapterContent.isBlank()) "Content is empty, please report the error to us." else chapterContent,
            textLines,
            layout.config.indent
        )
        // The title is laid out apart from the body, and its line count goes to measureLines with
        // the wrapped text.
        val titles = TextLayout.layoutText(layout, chapterTitle)

        titleLines.clear()
        titleLines.addAll(titles)
        val pages = layout.measureLines(textPages, titles.size)

        // An empty page list leaves any earlier firstLine in place.
        if(pages.isNotEmpty()){
            firstLine = pages[0]
        }
    }

    override fun update(layout: TextLayout, forceRefresh: Boolean) {
        renderedContent =
            if (chapterContent.isBlank()) "Content is empty, please report the error to us." else chapterContent

        // textLines is cleared first, so repeated updates replace the words rather than appending
        // to them.
        textLines.clear()
        // Type 17 is segmented by TextLayoutSteps.getThaiWordSegments. Every other type goes through splitWords with a language
        // tag chosen from contentType.
        if (contentType == 17) {
            // Content type 17 is segmented by getThaiWordSegments rather than by splitWords.
            val segments = TextLayoutSteps.getThaiWordSegments(renderedContent)
            textLines.addAll(segments)
        } else {
            textLines.addAll(
                TextLayout.splitWords(
                    renderedContent,
                    when (contentType) {
                        // Picks splitWords' language tag from contentType; for example,
                        // contentType 9 passes "es", and types not listed take the else branch.
                        1, 2 -> "zh"
                        7 -> "en"
                        9 -> "es"
                        11 -> "id"
                        13 -> "pt"
                        17 -> "th"
                        21 -> "ru"
                        25 -> "fr"
                        27 -> "de"
                        else -> ""
                    },
                    forceRefresh
                )
            )
        }

    }

    /**
     * Returns the chapter id, not a number of pages.
     */
    override fun count(): Int {
        return chapterId
    }

    override fun getLatest(): PageItem? {

        // Always a single page labelled "1/1", with the full chapter title, content and title
        // lines attached.
        return PageItem(
            PageStyle.UNLOCK,
            chapterId,
            firstLine ?: TextPage(),
            0,
            1,
            chapterTitle,
            chapterContent,
            titleLines,
            "1/1",
        ).apply {
            tag = UnlockTag(downloadList).apply {
                // A missing balance counts as 0 coins and 0 premium; the other values come from
                // the unlock hint.
                this.balanceInfo = BalanceInfo(unlockHint.type, balance?.coin ?: 0, balance?.premium ?: 0, unlockHint.dedicatedPremium, unlockHint.realPrice, unlockHint.originalPrice)
            }
        }
    }

    override fun getBefore(index: Int): PageItem? {
        // No page comes before the unlock page.
        return null
    }

    override fun getAfter(index: Int): PageItem? {
        // Ignores index and builds the same unlock page as getLatest.
        return PageItem(
            PageStyle.UNLOCK,
            chapterId,
            firstLine ?: TextPage(),
            0,
            1,
            chapterTitle,
            chapterContent,
            titleLines,
            "1/1",
        ).apply {
            tag = UnlockTag(downloadList).apply {
                this.balanceInfo = BalanceInfo(unlockHint.type, balance?.coin ?: 0, balance?.premium ?: 0, unlockHint.dedicatedPremium, unlockHint.realPrice, unlockHint.originalPrice)
            }
        }
    }

    override fun getByKey(index: Int): PageItem? {
        // Lookup by key never yields a page.
        return null
    }

}
