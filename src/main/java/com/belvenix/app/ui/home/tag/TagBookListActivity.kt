/*
 * Opens a screen that lists the books of one tag by placing TagBookListFragment over the content
 * area. The keyword and an optional section id arrive either as intent extras, from start and its
 * two aliases, or as query parameters of a data URI. They are passed on to the fragment as
 * arguments under the same keys.
 */
package com.belvenix.app.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity
import com.velnolor.app.ui.home.tag.TagBookListFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Tells the Sensors analytics SDK to skip its automatic page-view event for this activity.
 */
@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity() {

    companion object {
        /** Opens the books of the tag [keyword] (in the section [sectionId], if given). */
        @JvmStatic
        fun start(context: Context, keyword: String, sectionId: String? = null) {
            // A null sectionId is still put as an extra, and reading it back gives null.
            context.startActivity(
                Intent(context, TagBookListActivity::class.java)
                    .putExtra("keyword", keyword)
                    .putExtra("section_id", sectionId)
            )
        }

        @JvmStatic
        fun launch(context: Context, keyword: String) = start(context, keyword)

        /** Opens the books of a tag tapped on a search result: the tag and its section. */
        @JvmStatic
        fun openTagBooks(context: Context, tag: String, section: String?) = start(context, tag, section)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword: String
        val sectionIdStr: String?
        val uri = intent.data
        // When a data URI is present, its query parameters are used and the extras are ignored. A
        // missing keyword becomes an empty string in either case.
        if (uri == null) {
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
        // A new fragment is created on every onCreate, and replace puts it in place of whatever
        // already occupies android.R.id.content.
        val findFragmentById = TagBookListFragment().apply { arguments = argument }
        beginTransaction.replace(android.R.id.content, findFragmentById)
        beginTransaction.commit()
    }
}
