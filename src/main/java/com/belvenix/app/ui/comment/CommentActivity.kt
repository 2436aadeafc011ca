/*
 * Activity that hosts the comment list for one book. It passes the "book_id" extra from its intent
 * to a CommentFragment added over the content view.
 */
package com.belvenix.app.ui.comment

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing extra becomes an empty string. The fragment gets that empty id as is and
            // no load is skipped.
            val bookId = intent.getStringExtra("book_id") ?: ""
            // Added only on first create; after a configuration change the restored fragment
            // is kept.
            add(android.R.id.content, CommentFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                }
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
