package com.belvenix.app.ui.home.tag

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity
import com.velnolor.app.ui.home.tag.TagBookListFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword: String
        val sectionIdStr: String?
        val uri = intent.data
        if (uri == null) {
            // Extras are read only when there is no data URI. A missing keyword becomes "", while
            // a missing section_id stays null in the arguments.
            keyword = intent.getStringExtra("keyword") ?: ""
            sectionIdStr = intent.getStringExtra("section_id")
        } else {
            keyword = uri.getQueryParameter("keyword") ?: ""
            sectionIdStr = uri.getQueryParameter("section_id")
        }

        val beginTransaction = supportFragmentManager.beginTransaction()
        val argument = bundleOf(
            "keyword" to keyword,
            "section_id" to sectionIdStr
        )
        val findFragmentById = TagBookListFragment().apply { arguments = argument }
        // Goes straight into the content root with no layout of its own. This runs on every
        // onCreate, so a new fragment replaces any restored one.
        beginTransaction.replace(android.R.id.content, findFragmentById)
        beginTransaction.commit()
    }
}
