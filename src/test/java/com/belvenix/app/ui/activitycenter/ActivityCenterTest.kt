package com.belvenix.app.ui.activitycenter

import android.widget.TextView
import apistandin.waitFor
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity centre lists the stand-in's activities (v1/charge.task_list), the running one first. */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest {
    @Test
    fun theListShowsTheStandInsActivities() {
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ActivityCenterFragment>().single().binding.actcenterList
        val titles = waitFor {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_actcenter_title)?.text?.toString() }
                .takeIf { it.size == 2 }
        }
        assertEquals(listOf("Summer Reading Week", "Spring Story Contest"), titles)
    }
}
