/*
 * Reads the book and batch ids from the launching intent, falling back to 0 when they are absent,
 * and hosts a BatchSubscribeLogFragment in the content view with those ids as its arguments.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class BatchSubscribeLogActivity : BaseActivity() {


    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val bookId = intent.getIntExtra("book_id", DEFAULT_VALUE)
        val batchId = intent.getIntExtra("batch_id", DEFAULT_VALUE)


        val fragment = BatchSubscribeLogFragment()
        // The fragment reads these same keys back, so the names must match on both sides.
        fragment.arguments = bundleOf("book_id" to bookId, "batch_id" to batchId)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
