package com.belvenix.app.ui.rewards

import android.view.View
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.tap
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rewards page's daily check-in: tapping the check-in button records today's check-in at the server. */
@RunWith(RobolectricTestRunner::class)
class RewardsCheckInTest {
    @Test
    fun checkInIsRecordedByTheServer() {
        signInByMail("reader-rewards@example.com")
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().visible().get()
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        tap(waitFor { rewards.binding.recyclerView.findViewById<View>(R.id.check_in_btn_parent) })

        val today = waitFor {
            Injection.store.networkStore.api.getContinuedSignList().blockingGet()
                .let { week -> week.welfareSignList.single { it.date == week.todayDate } }.takeIf { it.status == "signed" }
        }
        assertEquals("signed", today.status)
    }
}
