/*
 * The test signs in, opens RewardsActivity and taps the activity-centre row in its missions list.
 * It then builds ActivityCenterActivity from the recorded launch and reads the titles of the
 * listed activities. Each wait polls the recycler views until their rows are laid out, because the
 * lists fill only after their data loads.
 */
package com.belvenix.app.ui.activitycenter

import android.view.ViewGroup
import android.widget.TextView
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.rewards.RewardsFragment
import com.belvenix.app.ui.rewards.epoxy.MissionToActiveCenterItem
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rewards page's activity-centre row opens the activity centre, which lists the stand-in's activities
 * (v1/charge.task_list), the running one first.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest {
    @Test
    fun theRewardsRowOpensTheListOfTheStandInsActivities() {
        signInByMail("reader-activity-centre@example.com")
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java).setup().visible().get()
        val missions = rewards.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single().binding.recyclerView
        // The row is taken only once it has a height, that is, once it has been laid out.
        val row = waitFor { (0 until missions.childCount).map(missions::getChildAt).firstOrNull { it is MissionToActiveCenterItem && it.height > 0 } }
        tap((row as ViewGroup).getChildAt(0))
        val intent = shadowOf(rewards).nextStartedActivity
        assertEquals(ActivityCenterActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ActivityCenterFragment>().single().binding.actcenterList
        // Titles are read from the laid-out rows and accepted only once exactly two show, the
        // count expected below.
        val titles = waitFor {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_actcenter_title)?.text?.toString() }
                .takeIf { it.size == 2 }
        }
        // The order is asserted too: the running activity must come first.
        assertEquals(listOf("Summer Reading Week", "Spring Story Contest"), titles)
    }
}
