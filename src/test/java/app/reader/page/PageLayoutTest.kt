/*
 * These tests lay out chapters with TextLayout and ContentPageProvider on a 200 x 300 px page and
 * inspect the pages produced. Every test keeps the same order: set the layout's width and height,
 * call prepare, then call paginate. Only after that are pages read through getPage, getNextPage,
 * getPreviousPage or the pages list. The checks join every run's text back together to show that
 * no text is lost or doubled. They also compare line widths with contentWidth. Native graphics
 * mode makes text measuring return real widths.
 */
package app.reader.page

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.Theme
import layout.TextLayout
import layout.TextPaints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// pages of a fixed size in pixels, at the density their line heights were worked out for
@Config(qualifiers = "mdpi")
class PageLayoutTest {

    /**
     * A minimal Theme with a white background, black text, a grey shadow and no night mode, which
     * is enough for OptionLoader.create to build the layout options.
     */
    private val plainTheme = object : Theme {
        override fun getBackground(context: Context, isDark: Boolean): Drawable = ColorDrawable(Color.WHITE)
        override fun getTextColor(): Int = Color.BLACK
        override fun getThemeId(): String = "theme.test"
        override fun isNightTheme(): Boolean = false
        override fun getShadowColor(): Int = Color.GRAY
    }

    @Test
    fun longParagraphIsSplitAcrossPagesWithoutLosingText() {
        // This builds 400 words joined by single spaces, "word1 word2 ... word400", far more than
        // one 200 x 300 px page holds.
        val paragraph = (1..400).joinToString(" ") { "word$it" }
        val layout = TextLayout(TextPaints(), OptionLoader.create(plainTheme))
        layout.width = 200f
        layout.height = 300f
        val chapter = ContentPageProvider(7, "Chapter 7", paragraph, 6, 8, arrayListOf(), 7, 0f)
        chapter.prepare(layout, false)
        chapter.paginate(layout)

        // Pages are fetched by index from 0 until getPage returns null, so the list holds every
        // page in order.
        val pages = generateSequence(0) { it + 1 }.map { chapter.getPage(it) }.takeWhile { it != null }.toList()
        assertTrue("a long paragraph takes more than one page", pages.size > 1)
        // The last page has no next page within the chapter.
        assertNull(chapter.getNextPage(pages.size - 1))
        // Progress is the 1-based page number over the page count, for example "1/5" on the first
        // of five pages.
        assertEquals("1/${pages.size}", pages[0]!!.pageChapterProgress)

        val laidOut = pages.joinToString("") { page ->
            page!!.page.lines.joinToString("") { line -> line.runs.joinToString("") { it.text } }
        }
        // Joining with no separator rebuilds the paragraph only if the runs keep the spaces, so
        // this also checks that no space is dropped at a line break.
        assertEquals(paragraph, laidOut)
        // every line stays within the text width
        val maxWidth = layout.contentWidth()
        pages.forEach { page -> page!!.page.lines.forEach { assertTrue(it.width <= maxWidth) } }
    }

    @Test
    fun turningPagesKeepsTheReadingPlaceWhenTheLayoutChanges() {
        val text = (1..600).joinToString(" ") { "line$it" }
        val layout = TextLayout(TextPaints(), OptionLoader.create(plainTheme))
        layout.width = 200f
        layout.height = 300f
        val chapter = ContentPageProvider(3, "Three", text, 2, 4, arrayListOf(), 7, 0f)
        chapter.prepare(layout, false)
        chapter.paginate(layout)

        val second = chapter.getNextPage(0)!!
        // moveToPage sets the reading place that getCurrentPage reports afterwards, here page 1.
        chapter.moveToPage(second.pageIndex)
        assertEquals(1, chapter.getCurrentPage()!!.pageIndex)
        assertEquals(0, chapter.getPreviousPage(1)!!.pageIndex)
        // The text of the second page's first run serves as the marker of the reading place before
        // the relayout.
        val firstWordOfPage = second.page.lines[0].runs[0].text.toString()

        // a narrower page: the chapter is laid out again and stays on the page holding that word
        layout.width = 150f
        // Shorter lines push text onto later pages, so index 1 may no longer start with the same
        // word. That is why the check below looks for the word rather than the index.
        chapter.paginate(layout)
        val current = chapter.getCurrentPage()!!
        val shown = current.page.lines.joinToString("") { line -> line.runs.joinToString("") { it.text } }
        assertTrue(shown.contains(firstWordOfPage))
    }

    @Test
    fun aTitleTallerThanThePageLeavesTheTextToTheNextPage() {
        // Sixty title words, enough to fill the 300 px page on their own.
        val title = (1..60).joinToString(" ") { "title$it" }
        val text = "The lantern hummed when she lit it."
        val layout = TextLayout(TextPaints(), OptionLoader.create(plainTheme))
        layout.width = 200f
        layout.height = 300f
        val chapter = ContentPageProvider(5, title, text, 4, 6, arrayListOf(), 7, 0f)
        chapter.prepare(layout, false)
        chapter.paginate(layout)

        // the title fills the first page; the text starts the second, at the text's first character
        assertTrue(chapter.pages[0].lines.isEmpty())
        assertEquals(0, chapter.pages[0].startOffset)
        // The whole short text fits on the second page, exactly and in full.
        assertEquals(text, chapter.pages[1].lines.joinToString("") { line -> line.runs.joinToString("") { it.text } })
    }
}
