package com.belvenix.app.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import apistandin.unhandledErrors
import app.navigation.DeepLinkHandler
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.comment.CommentActivity
import com.belvenix.app.ui.share.ShareDialogFragment
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog
import com.belvenix.app.ui.gift.giftwall.GiftWallActivity
import com.belvenix.app.ui.gift.reward.RewardFragment
import com.belvenix.app.ui.payment.PayActivity
import com.android.billingclient.api.b_2
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import io.reactivex.exceptions.OnErrorNotImplementedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Book 101's detail page (opened by its deep link), its toolbar menu and its comment list, with the stand-in's book and comments. */
@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own launching
     * Activity and its own queue of started intents.
     */
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theDeepLinkShowsTheBookWithItsAuthor() {
        // handleUri reports whether it took the link; the intent it started is taken from the
        // screen's shadow and built into the detail activity.
        assertTrue(DeepLinkHandler.handleUri(screen, Uri.parse("belvenix://app/novel/detail/101")))
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitFor { shown(detail.window.decorView).takeIf { "The Lantern Keeper" in it } }
        // The author is named in the copyright row, the list's last.
        val list = detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single().binding.bookDetailList
        // The detail list is a RecyclerView that binds only rows near the view, so each pass
        // scrolls to the last row (itemCount - 1) and retries until the formatted author line is
        // shown.
        waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shown(detail.window.decorView).takeIf { detail.getString(R.string.detail_author_info, "Mara Quill") in it }
        }
    }

    @Test
    fun theCommentListShowsTheBooksComments() {
        // As the detail page's "more comments" opens it.
        val intent = Intent(screen, CommentActivity::class.java).putExtra("book_id", "101")
        // The book id is passed as the String "101" here, while the reader's intent carries an
        // Int.
        val comments = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val texts = waitFor { shown(comments.window.decorView).takeIf { "The drowned towers scene gave me chills." in it } }
        // texts is the snapshot taken when the first comment appeared, so the reply must already
        // be shown in that same pass.
        assertTrue("Thank you for reading the keeper's story!" in texts)
    }

    @Test
    fun theDetailOfABookTheServerLacksEndsInItsErrorState() {
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            // The detail page's view model, loaded with book 101 and then (as the page's reload does) with 999.
            val model = BookDetailViewModel.Factory(101).create(BookDetailViewModel::class.java)
            // Waiting for book 101's value first means the later state stream starts from a loaded
            // model.
            waitFor { model.bookSubject.value }
            // The states are subscribed before setBookId, so the error state emitted by the reload
            // is recorded.
            val states = model.stateSubject.test()
            model.setBookId("999")
            // the page's list shows its error view on this state
            waitFor { states.values().lastOrNull()?.takeIf { it.status is state.ErrorState2 } }
        }
        // OnErrorNotImplementedException is what RxJava raises for a subscriber with no error
        // callback; only those are asserted absent, and other errors caught by the global handler
        // do not fail the test.
        assertEquals(emptyList<Throwable>(), errors.filterIsInstance<OnErrorNotImplementedException>())
    }

    /** Book [id]'s detail page (101's by default) as its deep link opens it, once the book's [name] shows. */
    private fun openDetail(id: Int = 101, name: String = "The Lantern Keeper"): Pair<BookDetailActivity, BookDetailFragment> {
        DeepLinkHandler.handleUri(screen, Uri.parse("belvenix://app/novel/detail/$id"))
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Waiting until the book's name is shown ensures the fragment's views are bound before
        // callers touch them.
        waitFor { shown(detail.window.decorView).takeIf { name in it } }
        return detail to detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()
    }

    @Test
    fun theMenusShareSharesTheBooksLink() {
        val (detail, page) = openDetail()
        tap(menuItem(page, R.id.book_detail_share))
        // The sheet is found by its tag, and waitFor keeps polling until its binding exists, that
        // is, until its view has been created.
        val sheet = waitFor { (page.childFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareDialogFragment?)?.binding }
        tap(sheet.btnOthers)
        // The chooser is started by the detail activity, so it is read from detail's shadow, not
        // from screen's.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/book/101"))
    }

    @Test
    fun theShareSheetsCancelClosesIt() {
        val (_, page) = openDetail()
        tap(menuItem(page, R.id.book_detail_share))
        val sheet = waitFor { page.childFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareDialogFragment? }
        tap(waitFor { sheet.binding }.cancelButton)
        // true.takeIf turns the condition into the non-null value waitFor needs; it polls until
        // the sheet's fragment is gone.
        waitFor { true.takeIf { page.childFragmentManager.findFragmentByTag("ShareDialogFragment") == null } }
    }

    @Test
    fun readOpensTheReaderAtTheBook() {
        val (detail, page) = openDetail()
        tap(page.binding.bookDetailRead)
        val reader = shadowOf(detail).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component?.className)
        // The default of 0 makes a missing extra fail the comparison with 101.
        assertEquals(101, reader.getIntExtra("book_id", 0))
    }

    @Test
    fun addPutsTheBookInTheLibrary() {
        val (_, page) = openDetail()
        tap(page.binding.bookDetailAdd)
        // takeIf yields null while inLibrary is false, so the wait lasts until the add is saved.
        waitFor { page.inLibrary.takeIf { it } }
    }

    /** The detail toolbar's action item [id], as a finger finds it. */
    private fun menuItem(page: BookDetailFragment, id: Int): View = waitFor {
        // find walks the toolbar depth-first and returns the first ActionMenuItemView whose item
        // id matches; waitFor retries while the menu is not yet inflated.
        fun find(v: View): View? = if (v is ActionMenuItemView && v.itemData.itemId == id) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(page.binding.toolbar)
    }

    @Test
    fun theMenusReportOpensTheReportStepForTheBook() {
        val (_, page) = openDetail()
        tap(menuItem(page, R.id.book_detail_report))
        val report = waitFor { page.childFragmentManager.fragments.filterIsInstance<BookInfringementReportDialog>().singleOrNull()?.view }
        waitFor { shown(report).takeIf { "Report \"The Lantern Keeper\" for using your work without permission" in it } }
    }

    @Test
    fun theReportDialogSendsThePickedReasonOnceOnItsButton() {
        val (_, page) = openDetail()
        tap(menuItem(page, R.id.book_detail_report))
        // The step is waited for until its view exists, because its mBinding is read next.
        val step = waitFor { page.childFragmentManager.fragments.filterIsInstance<BookInfringementReportDialog>().singleOrNull()?.takeIf { it.view != null } }
        tap(step.mBinding.contentLayout)
        val report = waitFor { step.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().singleOrNull()?.takeIf { it.view?.isShown == true } }
        val sent = mutableListOf<String>()
        // Replacing the listener makes each value the report dialog hands out land in sent.
        report.listener = { sent += it }
        // a reason picked, then changed: nothing is sent until the report button
        tapHandled(report.mBinding.bookReportType.findViewById(R.id.book_report_type2)!!)
        tapHandled(report.mBinding.bookReportType.findViewById(R.id.book_report_type3)!!)
        tap(report.mBinding.bookReportButton)
        // Reason 2 is picked and then replaced by reason 3, yet exactly one value, "3", arrives:
        // picking sends nothing, and the button sends the last pick.
        assertEquals(listOf("3"), sent)
    }

    @Test
    fun sendGiftOpensTheGiftDialogWhoseGiftIsSentAndWhoseLinkOpensTheGiftWall() {
        signInByMail("reader-gift@example.com")
        // 100 coins from a Google Play purchase, which the pay page completes as it opens
        b_2.setTestPurchase("coins_100", "test-token-${System.nanoTime()}")
        Robolectric.buildActivity(PayActivity::class.java).setup()
        // The pay page completes the purchase as it opens; the wait ends once the balance is at
        // least 100.
        waitFor { Injection.provideUserRepository().getUserInfo().blockingGet().coin.takeIf { it >= 100 } }
        // Book 105: book 101's gift wall stays empty (TopFansTest).
        val (detail, fragment) = openDetail(105, "Summer of the Second Chance")
        // The send gift button is in the top fans row, further down the list.
        val list = fragment.binding.bookDetailList
        // While the button is not bound, each pass scrolls the list by 200 px and returns null, so
        // waitFor tries again.
        val sendGift = waitFor { detail.findViewById<View>(R.id.book_detail_send_gift) ?: null.also { list.scrollBy(0, 200) } }
        // This scrolls by the gap between the button's and the list's window tops, so the button
        // moves to the list's top (at 900 and 100 px, that is 800 px) and tap's reach check finds
        // its centre inside the window.
        list.scrollBy(0, IntArray(2).also(sendGift::getLocationInWindow)[1] - IntArray(2).also(list::getLocationInWindow)[1])
        tap(sendGift)
        val dialog = waitFor { fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().singleOrNull() }
        val gifts = waitFor { dialog.childFragmentManager.fragments.filterIsInstance<RewardFragment>().singleOrNull()?.view }
        waitFor { shown(gifts).takeIf { detail.getString(R.string.send_gift_watch_ad) in it } }
        // The stand-in's four gifts, the first free; the user's 100 coins pay for the 10-coin one, not the 200-coin one.
        val grid = gifts.findViewById<RecyclerView>(R.id.dialog_reward_rv)!!
        // Four bound children mean all four gifts are laid out.
        waitFor { grid.takeIf { it.childCount == 4 } }
        assertTrue(shown(grid).containsAll(listOf(detail.getString(R.string.free), "10 Coins")))
        val send = gifts.findViewById<TextView>(R.id.dialog_reward_commit)!!
        // Child 3 is the 200-coin gift, which the balance of 100 cannot pay for, so the send
        // button shows the not-enough text.
        tap(grid.getChildAt(3).findViewById<View>(R.id.item_reward_view)!!)
        assertEquals(detail.getString(R.string.send_gift_money_not_enough), send.text.toString())
        waitFor { grid.getChildAt(3).findViewById<View>(R.id.item_reward_selected)!!.takeIf { it.visibility == View.VISIBLE } }
        // Child 1 is the 10-coin gift, so the send button's text now holds its price.
        tap(grid.getChildAt(1).findViewById<View>(R.id.item_reward_view)!!)
        assertTrue(send.text.toString(), "10" in send.text)
        tap(grid.getChildAt(0).findViewById<View>(R.id.item_reward_view)!!)
        tap(send)
        // The send is confirmed through the book's reward list, whose first entry must be the gift
        // named Rose.
        waitFor { Injection.provideBookDataRepository().getBookRewardList(105, 0).blockingGet().firstOrNull()?.takeIf { it.prizeDesc == "Rose" } }
        tap(dialog.requireView().findViewById<View>(R.id.send_gift_info)!!)
        // The gift info link is started by the detail activity and must lead to the gift wall.
        assertEquals(GiftWallActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
    }
}
