package app.framework.common.ui.reader_group

import android.view.View
import apistandin.signInByMail
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import app.reader.page.ContentPageProvider
import app.model.Bookmark
import app.model.FeedItem
import com.belvenix.app.ui.bookdetail.BookReportDialog
import com.belvenix.app.ui.reader.ReaderActivity
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** The reader's actions as its menus run them: opening at a chapter, a bookmark, the read log, the text size, a chapter report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderActionsTest {
    private lateinit var controller: ActivityController<ReaderActivity>
    private lateinit var reader: WelvaNoFragment

    /** Opens book 101 at [chapterId] as the book screens do and waits for its first page. */
    private fun openReader(chapterId: Int): ContentPageProvider {
        val app = RuntimeEnvironment.getApplication()
        ReaderActivity.start(app, 101, chapterId, "catalog")
        controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        reader = controller.get().supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
        return waitFor { WelvaNoFragment.requireBinding(reader).readerPageView.mCurrentChapterItem as? ContentPageProvider }
    }

    @Test
    fun opensAtTheChapterAskedFor() {
        val chapter = openReader(101003)
        assertEquals(101003, WelvaNoFragment.requireBinding(reader).readerPageView.mCurrentChapterItem!!.chapterId())
        // StandInData: chapter 3 of "The Lantern Keeper" opens with the book's fourth line
        assertTrue(chapter.content, chapter.content.startsWith("She wrote everything down in the keeper's log"))
    }

    @Test
    fun bookmarkIsKeptAndLeavingSavesTheReadLog() {
        openReader(101001)
        val view = WelvaNoFragment.requireBinding(reader).readerPageView
        // a centre tap opens the menu; its "more" button offers the bookmark
        openMenu(reader)
        tapMoreItem(reader, R.id.reader_menu_more_bookmark)
        val marks = waitFor {
            Injection.provideDataComponent().rxBookmarks(101, Injection.userId()).take(1)
                .test().awaitDone(1, TimeUnit.SECONDS).values().firstOrNull()?.let { it as List<*> }?.takeIf { it.isNotEmpty() }
        }
        val mark = marks.single() as Bookmark
        assertEquals(101001, mark.chapterId)
        assertEquals(view.chapterPageWords, mark.markDesc)

        controller.pause()
        val read = waitFor {
            Injection.provideBookDataRepository().getHistoryBook(101).take(1)
                .test().awaitDone(1, TimeUnit.SECONDS).values().firstOrNull()
        }
        assertEquals(101001, read.chapterId)
    }

    @Test
    @Config(qualifiers = "w240dp-h320dp-xxhdpi")
    fun aLargerTextSizeLaysTheChapterOutOnMorePages() {
        val chapter = openReader(101001)
        val view = WelvaNoFragment.requireBinding(reader).readerPageView
        val pages = chapter.pages.size
        val words = view.chapterPageWords
        // the setting panel's "larger text" button steps the size bar up
        WelvaNoFragment.requireBinding(reader).readerSettingView.fontBigIcon.performClick()
        waitFor { chapter.pages.size.takeIf { it > pages } }
        assertTrue(view.chapterPageWords, words.startsWith(view.chapterPageWords) && view.chapterPageWords.length < words.length)
    }

    @Test
    fun aChapterReportSendsThePickedReasonsType() {
        signInByMail("reader-chapter-report@example.com")
        openReader(101002)
        openMenu(reader)
        tapMoreItem(reader, R.id.reader_menu_more_report)
        val report = waitFor { reader.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().singleOrNull()?.takeIf { it.view?.isShown == true } }
        tapHandled(report.mBinding.bookReportType.findViewById(R.id.book_report_type3)!!)
        tap(report.mBinding.bookReportButton)
        // the stand-in keeps a chapter report with no text as its body, listed in the user's feedback
        val sent = waitFor { (Injection.provideUserRepository().getUserFeedList(0).blockingGet() as List<*>).firstOrNull() as FeedItem? }
        assertTrue(sent.feedContent, sent.feedContent.contains("\"chapter_id\":\"101002\"") && sent.feedContent.contains("\"feed_type\":\"3\""))
    }
}
