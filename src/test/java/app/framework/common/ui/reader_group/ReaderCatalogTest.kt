package app.framework.common.ui.reader_group

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import apistandin.shown
import apistandin.tap
import apistandin.tapItem
import apistandin.waitFor
import app.reader.page.ContentPageProvider
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.reader.end.EndActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The reader's catalog drawer, its bookmark list, and the setting panel's line spacing and theme buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderCatalogTest {
    private lateinit var controller: ActivityController<ReaderActivity>
    private lateinit var reader: WelvaNoFragment
    private val binding get() = WelvaNoFragment.requireBinding(reader)

    /** Opens book 101 at its first chapter as the book screens do and waits for its first page. */
    private fun openReader(): ContentPageProvider {
        val app = RuntimeEnvironment.getApplication()
        ReaderActivity.start(app, 101, 101001, "catalog")
        controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        reader = activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
        return waitFor { binding.readerPageView.mCurrentChapterItem as? ContentPageProvider }
    }

    /** Opens the catalog drawer with the setting panel's catalog button, as the menu shows it. */
    private fun openCatalog() {
        if (!reader.isMenuShown()) openMenu(reader)
        // the catalog button of the panel's first page
        tap(binding.readerSettingView.views[0].findViewById<View>(R.id.reader_setting_catalog)!!)
        // the drawer slides in by computeScroll, the step each drawn frame runs
        waitFor { binding.readerDrawer.computeScroll(); binding.readerDrawer.isDrawerOpen(GravityCompat.START).takeIf { it } }
    }

    @Test
    fun theCatalogListsTheChaptersAndTheLastOneLeadsOnToTheEndPage() {
        openReader()
        openCatalog()
        val list: ListView = binding.readerCatalog
        // StandInData: "The Lantern Keeper" has five chapters, shown by their titles
        waitFor { list.count.takeIf { it == 5 } }
        assertTrue(shown(binding.drawerViewContent).toString(), shown(binding.drawerViewContent).any { it.startsWith("Chapter 1") })
        // a tap on the last chapter's row
        val row = waitFor { (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> shown(row).any { it.startsWith("Chapter 5") } } }
        tapItem(list, shown(row).first { it.startsWith("Chapter 5") })
        val view = binding.readerPageView
        waitFor { view.mCurrentChapterItem?.takeIf { it.chapterId() == 101005 } as? ContentPageProvider }
        waitFor { binding.readerDrawer.computeScroll(); binding.readerDrawer.isDrawerOpen(GravityCompat.START).takeIf { !it } }

        // turned on from the last page of the last chapter, the reader opens the book's end page
        val chapter = view.mCurrentChapterItem as ContentPageProvider
        for (page in 1 until chapter.pages.size) {
            view.nextPage()
            waitFor { view.computeScroll(); view.currentPageView?.currentPageItem?.index?.takeIf { it == page } }
        }
        val x = view.width * 0.9f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        val end = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(EndActivity::class.java.name, end.component!!.className)
    }

    @Test
    fun aBookmarkShowsUnderItsTabInTheDrawerAndIsDeletedFromIt() {
        openReader()
        openMenu(reader)
        tapMoreItem(reader, R.id.reader_menu_more_bookmark)
        waitFor { reader.isMenuShown().takeIf { !it } }
        val words = binding.readerPageView.chapterPageWords.trim()
        openCatalog()
        // the bookmark tab shows the bookmarks in the catalog's place, the catalog tab the chapters again
        tap(binding.tableMark)
        val row = waitFor { binding.bookmarksList.getChildAt(0)?.takeIf { words in shown(it) } }
        assertEquals(1, binding.bookmarksList.adapter!!.itemCount)
        assertTrue(shown(binding.readerCatalog).isEmpty())
        tap(binding.tableContent)
        assertTrue(shown(binding.readerCatalog).isNotEmpty() && shown(binding.bookmarksList).isEmpty())
        tap(binding.tableMark)

        // a long press offers to delete the mark
        row.performLongClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.listView.performItemClick(null, 0, 0)
        waitFor { binding.bookmarksList.adapter!!.itemCount.takeIf { it == 0 } }
        assertTrue(shown(binding.bookmarksList).isEmpty())
    }

    /** The top of the first page's second line. */
    private fun secondLineTop(chapter: ContentPageProvider) = chapter.pages[0].lines[1].top

    /** Taps the wider line spacing in the reader's setting panel: the top of [chapter]'s second line before and after. */
    private fun widenTheSpacing(chapter: ContentPageProvider): Pair<Float, Float> {
        val byDefault = secondLineTop(chapter)
        openMenu(reader)
        showSettingTab(reader, 1)
        tap(binding.readerSettingView.lineSpacingLarge)
        return byDefault to waitFor { secondLineTop(chapter).takeIf { it != byDefault } }
    }

    @Test
    fun theSpacingButtonsSetTheLinesCloserOrFurtherApart() {
        val chapter = openReader()
        val (byDefault, large) = widenTheSpacing(chapter)
        assertTrue("$large after $byDefault", large > byDefault)
        tap(binding.readerSettingView.lineSpacingSmall)
        val small = waitFor { secondLineTop(chapter).takeIf { it != large } }
        assertTrue("$small after $byDefault", small < byDefault)
    }

    @Test
    fun theSpacingPickedIsKeptWhenTheReaderOpensAgain() {
        val (_, large) = widenTheSpacing(openReader())
        // leaving the reader saves its options
        controller.pause().stop().destroy()
        assertEquals(large, secondLineTop(openReader()))
    }

    @Test
    fun nightModeLeftAfterTheReaderOpensAgainReturnsToTheThemePickedBefore() {
        openReader()
        openMenu(reader)
        showSettingTab(reader, 1)
        tap(waitFor { binding.readerSettingView.findViewById<View>(R.id.reader_setting_theme_2) })
        waitFor { reader.viewModel.config.theme.getThemeId().takeIf { it == "theme.2" } }
        // the panel's first page has the night mode button
        showSettingTab(reader, 0)
        tap(binding.readerSettingView.views[0].findViewById<View>(R.id.reader_setting_mode)!!)
        waitFor { reader.viewModel.config.theme.getThemeId().takeIf { it == "night_theme" } }
        // leaving the reader saves its options, and it opens again in night mode
        controller.pause().stop().destroy()
        openReader()
        assertEquals("night_theme", reader.viewModel.config.theme.getThemeId())
        openMenu(reader)
        showSettingTab(reader, 0)
        tap(binding.readerSettingView.views[0].findViewById<View>(R.id.reader_setting_mode)!!)
        waitFor { reader.viewModel.config.theme.getThemeId().takeIf { it == "theme.2" } }
    }

    @Test
    fun eachThemeButtonChangesThePageColours() {
        openReader()
        openMenu(reader)
        showSettingTab(reader, 1)
        val view = binding.readerPageView
        // the page's colour beside its text (the left margin)
        fun pageColour(): Int {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.currentPageView!!.draw(Canvas(bitmap))
            return bitmap.getPixel(1, view.height / 2)
        }
        val colours = mutableListOf(pageColour())
        // the reader opens with theme 4, so it is picked last
        for (theme in listOf(R.id.reader_setting_theme_1, R.id.reader_setting_theme_2, R.id.reader_setting_theme_3,
            R.id.reader_setting_theme_5, R.id.reader_setting_theme_6, R.id.reader_setting_theme_4)) {
            tap(waitFor { binding.readerSettingView.findViewById<View>(theme) })
            colours += waitFor { pageColour().takeIf { it != colours.last() } }
        }
        assertEquals(colours.toString(), 6, colours.drop(1).distinct().size)
        assertEquals(colours.first(), colours.last())
    }
}
