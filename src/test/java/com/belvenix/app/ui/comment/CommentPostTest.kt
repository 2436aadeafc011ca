package com.belvenix.app.ui.comment

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistandin.signInByMail
import apistandin.tap
import apistandin.unhandledErrors
import apistandin.waitFor
import app.domain.comment.Comment
import com.belvenix.app.ui.bookdetail.CommentDialogFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.CostBookState
import state.SuccessState

/**
 * Book 101's comment list and its editor: a loaded page is a success, a book with none shows a count of 0, one that fails to load leaves no unhandled error, paging at the list's end goes on past the first
 * page (book 103's), an empty comment is refused, a written one reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommentPostTest {
    private fun bookComments(): List<String> = Injection.provideCommentRepository().fetchComment(101, 1, 1, null, null, 1)
        .blockingGet().data.map { (it as Comment).commentContent }

    @Test
    fun theEditorPostsAWrittenCommentAndRefusesAnEmptyOne() {
        signInByMail("reader-comments@example.com")
        // The reader scored the book before, so the editor asks only for the text.
        Injection.provideBookRepository().postBookScore(101, 4).blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "101")
        val list = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        tap(list.findViewById<View>(R.id.add_comment)!!)
        val editor = waitFor {
            list.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single().childFragmentManager
                .findFragmentByTag("CommentDialogFragment") as CommentDialogFragment?
        }.mBinding
        val before = bookComments()

        waitFor { editor.commentEditSubmit.takeIf { it.isEnabled } }
        tap(editor.commentEditSubmit)
        assertTrue(editor.commentEditInput.isEnabled) // nothing sent: the editor is not waiting for an answer
        Thread.sleep(450) // the submit button takes one tap per 400 ms
        editor.commentEditInput.setText("A lantern worth keeping.")
        tap(editor.commentEditSubmit)

        val after = waitFor { bookComments().takeIf { it.size > before.size } }
        assertEquals(listOf("A lantern worth keeping.") + before, after)
    }

    @Test
    fun aFirstScoreWithACommentSendsTheComment() {
        signInByMail("reader-first-score@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "101")
        val list = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        tap(list.findViewById<View>(R.id.add_comment)!!)
        val editor = waitFor {
            list.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single().childFragmentManager
                .findFragmentByTag("CommentDialogFragment") as CommentDialogFragment?
        }.mBinding
        val before = bookComments()

        // A person rates once the dialog shows the stored score (none: 0 stars), touching the fourth star.
        val stars = waitFor { editor.scoreView.binding.storyDevelopmentRating.takeIf { it.isShown } }
        val at = IntArray(2).also(stars::getLocationInWindow)
        val x = at[0] + stars.width * 3.5f / 5
        val y = at[1] + stars.height / 2f
        stars.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        stars.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(4f, stars.rating)
        editor.commentEditInput.setText("Scored and said.")
        tap(waitFor { editor.commentEditSubmit.takeIf { it.isEnabled && it.alpha == 1f } })

        val after = waitFor { bookComments().takeIf { it.size > before.size } }
        assertEquals(listOf("Scored and said.") + before, after)
    }

    @Test
    fun aLoadedPageOfTheListIsASuccess() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "101")
        val list = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val page = list.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        val states = page.viewModel.commentResults.test()
        tap(list.findViewById<View>(R.id.comment_sort_latest)!!)
        val state = waitFor { states.values().firstOrNull() as CostBookState? }
        assertEquals(SuccessState, state.status)
    }

    @Test
    fun aBookWithNoCommentsShowsACountOfNone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "105")
        val list = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { list.findViewById<TextView>(R.id.comments_size)!!.text.toString().takeIf { it == "0" } }
    }

    @Test
    fun aBookThatFailsToLoadOpensItsListWithoutAnUnhandledError() {
        // an error no subscriber handles would end the app on a device; the stand-in has no book 999
        val errors = unhandledErrors {
            val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "999")
            Robolectric.buildActivity(CommentActivity::class.java, intent).setup()
            Thread.sleep(1000)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun scrollingToTheListsEndLoadsTheNextPage() {
        signInByMail("reader-many-comments@example.com")
        // Book 103 gets 16 comments: one more than a page holds.
        repeat(16) { Injection.provideCommentRepository().sendComments(103, null, 1, "Comment $it", null, null, null, null).blockingGet() }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "103")
        val list = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().visible().get()
        val rows = list.findViewById<RecyclerView>(R.id.comment_list_rv)!!
        val adapter = rows.adapter as CommentListAdapter
        waitFor { adapter.data.size.takeIf { it == 15 } }
        rows.scrollToPosition(adapter.itemCount - 1)
        val loaded = waitFor { adapter.data.takeIf { it.size > 15 } }
        assertEquals(loaded.size, loaded.map { it.id }.distinct().size)
    }
}
