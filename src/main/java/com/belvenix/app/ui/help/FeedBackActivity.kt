/*
 * Hosts the help center screen. It inflates the feedback layout, titles the toolbar, and routes
 * the toolbar's navigation and the two action views to FeedBackClickListener with codes 0, 1 and
 * 2. It then places an external web page fragment in the container. It also gives Sensors Data the
 * screen name and a help_center title for screen tracking.
 */
package com.belvenix.app.ui.help

import android.os.Bundle
import android.view.MenuItem
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.google.android.gms.measurement.internal.z_2
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.FeedbackBinding
import dmw.mangacat.app.R
import app.ui.feedback.FeedBackClickListener
import org.json.JSONObject

class FeedBackActivity : BaseActivity(),ScreenAutoTracker {

    override fun getScreenUrl(): String {
        return javaClass.canonicalName
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the key is the literal $title rather than a Kotlin string
        // template.
        return JsonWriteHelper.jsonOf("\$title", "help_center")
    }


    lateinit var mBinding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FeedbackBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null, false))
        setContentView(mBinding.rootView)
        mBinding.toolbar.setTitle(getString(R.string.title_feed_back))
        mBinding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this, 0))
        mBinding.feedbackActionMine.setOnClickListener(FeedBackClickListener(this, 1))
        mBinding.feedbackAction.setOnClickListener(FeedBackClickListener(this, 2))
        val fragment = z_2.newExternalWebFragment("https://help.example/v1/h5/common/helpCenter.html", 8, null, false, true)
        // replace swaps out whatever fragment the container already holds, so after recreation the
        // help page is not stacked on a restored copy.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment, null)
        }.commit()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the activity, but the result from super is still returned and
        // the menu selection is still tracked.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
