/*
 * Exercises the rewards page and its rows under Robolectric. The check-in test taps the page's
 * button, then queries the server API directly through Injection's network store until today's
 * entry in the week reads "signed". The row tests bind MissionDailyItem and MissionAdItem by hand
 * from built BenefitItem and AdConfig values. The dialog test shows RewardsDialogFragment,
 * recreates the activity and reads the restored dialog's text.
 */
package com.belvenix.app.ui.rewards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.tap
import app.model.AdConfig
import app.model.BenefitItem
import com.belvenix.app.ui.rewards.epoxy.MissionAdItem
import com.belvenix.app.ui.rewards.epoxy.MissionDailyItem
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

/** The rewards page's daily check-in: tapping the check-in button records today's check-in at the server. */
@RunWith(RobolectricTestRunner::class)
class RewardsCheckInTest {
    @Test
    fun checkInIsRecordedByTheServer() {
        signInByMail("reader-rewards@example.com")
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().visible().get()
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        // The button exists only once the recycler has bound the check-in row, so the lookup is
        // retried until it finds the view.
        tap(waitFor { rewards.binding.recyclerView.findViewById<View>(R.id.check_in_btn_parent) })

        val today = waitFor {
            // blockingGet waits for the answer on this thread; the chain gives null while today's
            // status is anything but "signed", so waitFor asks again.
            Injection.store.networkStore.api.getContinuedSignList().blockingGet()
                .let { week -> week.welfareSignList.single { it.date == week.todayDate } }.takeIf { it.status == "signed" }
        }
        assertEquals("signed", today.status)
    }

    @Test
    fun aDailyRowBoundAfterAGoTaskShowsItsReward() {
        // Only taskType differs between the two items; the reward of 5 "vouchers" is what the
        // description renders as "+5 vouchers".
        fun task(taskType: Int) = BenefitItem(1, "vouchers", 5, "hang_in_the_air", "Read a chapter", "", "", 0, 0, "",
            "", "", 0, "", "", "", taskType, 0, 1, 0, 0L, 0, 0, 0, 0, "")
        val row = MissionDailyItem(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The same row is bound first with a type-1008 task and then with a type-1 one, so the
        // second bind must undo the first's changes to the description.
        row.daily = task(1008)
        row.bind()
        row.daily = task(1)
        row.bind()
        val desc = row.findViewById<TextView>(R.id.mission_daily_desc)!!
        assertEquals(View.VISIBLE, desc.visibility)
        assertEquals("+5 vouchers", desc.text.toString())
    }

    @Test
    fun aWatchAdRowWaitingNinetySecondsCountsDownInMinutesAndSeconds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = MissionAdItem(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(row)
        // timer 90_000 ms is 90 s, which reads as 01:30 in minutes and seconds.
        row.ad = AdConfig("1", "admob", "rewards", "", "", 5, 0, 0, 0L, 3, 0, 0, state = 2, timer = 90_000L,
            advertisType = 0, nextAdIntervalTime = 0, loopUnit = "", loopNum = 0)
        row.userProps()
        val timing = row.findViewById<TextView>(R.id.mission_ad_timing)!!
        // the countdown posts its next tick at once: the main looper runs one task at a time
        repeat(100) { if (timing.text.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask() }
        // a second either way for the server's clock offset
        assertTrue(timing.text.toString(), timing.text.matches(Regex("01:(29|30|31)")))
    }

    @Test
    fun theVipRewardsDialogStaysWithItsRewardWhenTheScreenTurns() {
        val screen = Robolectric.buildActivity(RewardsActivity::class.java).setup().visible()
        // As the VIP daily rewards' answer "50,coins,..." shows it.
        RewardsDialogFragment("50", "coins").show(screen.get().supportFragmentManager, "VipRewardsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        val dialog = waitFor { screen.get().supportFragmentManager.findFragmentByTag("VipRewardsDialog") as RewardsDialogFragment? }
        assertEquals("+50", waitFor { dialog.view?.findViewById<TextView>(R.id.tv_rewards) }.text.toString())
    }
}
