package com.welvano.app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.page.ContentPageProvider
import app.style.PageStyleHandler
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import group.deny.app.reader.ChapterLineIndex
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.Theme
import layout.TextLayout
import layout.TextPaints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// pages of a fixed size in pixels, at the density their line heights were worked out for
@Config(qualifiers = "mdpi")
class PageViewTest {

    private val plainTheme = object : Theme {
        override fun getBackground(context: Context, isDark: Boolean): Drawable = ColorDrawable(Color.WHITE)
        override fun getTextColor(): Int = Color.BLACK
        override fun getThemeId(): String = "theme.test"
        override fun isNightTheme(): Boolean = false
        override fun getShadowColor(): Int = Color.GRAY
    }

    @Test
    fun aChaptersFirstPageShowsItsText() {
        val (layout, firstPage) = firstPageOfAChapter()

        val pageView = PageView(layout, RuntimeEnvironment.getApplication(), firstPage)
        pageView.mViewWidth = 200
        pageView.mViewHeight = 300
        pageView.draw(Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)))

        assertEquals("1/${firstPage.pageSize}", pageView.currentPageItem.pageChapterProgress)
        // a tap on the first text line selects its paragraph: the page's part of the text
        val firstLine = firstPage.page.lines[0]
        assertTrue(pageView.selectParagraphAt(1f, firstLine.top + 1f))
        val pageText = firstPage.page.lines.joinToString("") { line -> line.runs.joinToString("") { it.text } }
        assertEquals(pageText, pageView.getSelectionText())
        assertTrue(chapterText.startsWith(pageText))
    }

    private val chapterText = (1..400).joinToString(" ") { "word$it" }

    /** The first page of a chapter laid out on a page 200 x 300 px. */
    private fun firstPageOfAChapter(): Pair<TextLayout, app.reader.page.PageItem> {
        val layout = TextLayout(TextPaints(), OptionLoader.create(plainTheme))
        layout.width = 200f
        layout.height = 300f
        val chapter = ContentPageProvider(1, "One", chapterText, null, 2, arrayListOf(), 7, 0f)
        chapter.prepare(layout, false)
        chapter.paginate(layout)
        return layout to chapter.getCurrentPage()!!
    }

    @Test
    fun aPageViewGivenAnotherPageShowsOnlyThatPagesExtraView() {
        val (layout, page) = firstPageOfAChapter()
        // a sign-in page gets an extra view as high as the page
        val factory = object : PageStyleHandler() {
            override fun applyStyle(style: PageStyle, value: Any?, view: ExtraView) {}
            override fun getStyleValue(style: PageStyle, defValue: Float) = if (style == PageStyle.LOGIN) defValue else 0f
        }
        val pageView = PageView(layout, RuntimeEnvironment.getApplication(), page.copy(pageStyle = PageStyle.LOGIN))
        pageView.mViewWidth = 200
        pageView.mViewHeight = 300
        pageView.extraViewFactory = factory
        val canvas = Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888))
        pageView.draw(canvas)
        // the page view is reused for another chapter's sign-in page, as the reader view turns its pages
        pageView.updatePageItem(page.copy(pageStyle = PageStyle.LOGIN, chapterId = 2))
        pageView.draw(canvas)
        val extras = (0 until pageView.childCount).map(pageView::getChildAt).filterIsInstance<ExtraView>()
        assertEquals(listOf(pageView.extraView), extras)
    }

    @Test
    fun aYInsideALineFindsThatLine() {
        val lines = firstPageOfAChapter().second.page.lines
        val second = lines[1]
        // a touch halfway down the second line, not on its top
        val y = (second.top + second.bottom) / 2
        assertTrue("${second.top} to ${second.bottom}", second.bottom > y && y > second.top)
        assertEquals(1, lines.binarySearch(comparison = ChapterLineIndex(y)))
    }
}
