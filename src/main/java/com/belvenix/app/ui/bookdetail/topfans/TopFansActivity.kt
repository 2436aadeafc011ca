/*
 * Hosts a TopFansFragment as the activity's entire content and passes the launching intent's
 * book_id extra on as the fragment's book_id argument. A missing extra becomes "".
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.os.Bundle

import androidx.fragment.app.commit

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager: androidx.fragment.app.FragmentManager = supportFragmentManager
        // Adds to android.R.id.content on first creation only; the activity has no layout of its own.
        if (savedInstanceState == null) fragmentManager.commit {
            add(
                android.R.id.content,
                TopFansFragment().apply {
                    arguments = Bundle().apply {
                        putString("book_id", intent.getStringExtra("book_id") ?: "")
                    }
                }
            )
        }
    }
}
