/*
 * Drives the feedback screens after a mail sign-in. The first test builds the form from the intent
 * the list's header starts for a result. An empty submit must toast and keep the form open, while
 * a filled one must finish it with RESULT_OK. That result is handed back to the list, which then
 * shows the text in its first row. The second test posts a feedback before opening the list, taps
 * the first row and checks the detail text.
 */
package com.belvenix.app.ui.feedback

import android.app.Activity
import android.widget.TextView
import apistandin.signInByMail
import com.chad.library.adapter.base.BaseQuickAdapter
import apistandin.waitFor
import apistandin.tap
import com.belvenix.app.ui.feedback.detail.FeedBackDetailActivity
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackActivity
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackFragment
import com.belvenix.app.ui.feedback.user.UserFeedBackActivity
import com.belvenix.app.ui.feedback.user.UserFeedBackFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The feedback list's header opens the form; an empty text is refused with the stand-in's message,
 * a sent one closes the form and is the first row of the list; a listed feedback opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitTest {
    @Test
    fun theSentFeedbackIsListedAnEmptyOneIsRefused() {
        signInByMail("reader-feedback@example.com")
        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().visible().get()
        val listScreen = list.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single()
        tap(listScreen.binding.feedHeaderText)
        // The same recorded intent is used both to build the form and to return its result to the
        // list.
        val open = shadowOf(list).nextStartedActivityForResult
        val form = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, open.intent).setup().visible().get()
        val formScreen = form.supportFragmentManager.fragments.filterIsInstance<SubmitFeedBackFragment>().single()

        tap(formScreen.binding.submit)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Feedback is empty" } }
        // The refused submit must not close the form.
        assertFalse(form.isFinishing)

        formScreen.binding.feedBackEditInput.setText("The lantern chapter has a typo")
        tap(formScreen.binding.submit)
        waitFor { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The form and the list are built separately, so receiveResult hands RESULT_OK to the list
        // by hand, which makes it reload.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null)
        val row = waitFor {
            listScreen.binding.userFeedList.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.user_feed_content)
        }
        assertEquals("The lantern chapter has a typo", row.text.toString())
    }

    @Test
    fun aListedFeedbackOpensItsDetail() {
        signInByMail("reader-feedback-detail@example.com")
        // The feedback is posted and awaited before the list opens, so the list's first load
        // already contains it.
        Injection.provideUserRepository().postFeed("Chapter 3 loads slowly", 0, 1, "15", arrayListOf()).blockingGet()
        val list = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().visible().get()
        val listScreen = list.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single()
        // the row once the list's next page (none) has been answered and laid out
        tap(waitFor {
            // Both conditions are checked on every poll; until they hold, takeIf yields null and
            // waitFor tries again.
            listScreen.binding.userFeedList.takeIf { !(it.adapter as BaseQuickAdapter<*, *>).isLoading && !it.hasPendingAdapterUpdates() }
                ?.findViewHolderForAdapterPosition(0)?.itemView
        })
        val open = shadowOf(list).nextStartedActivity
        assertEquals(FeedBackDetailActivity::class.java.name, open.component?.className)
        val detail = Robolectric.buildActivity(FeedBackDetailActivity::class.java, open).setup().get()
        val content = waitFor { detail.findViewById<TextView>(R.id.feedback_detail_content) }
        assertEquals("Chapter 3 loads slowly", content.text.toString())
    }
}
