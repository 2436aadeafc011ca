/*
 * Opens the chapter download manage screen. It reads the book id from the launching intent and
 * hosts a ChapterDownloadManageFragment that gets that id in its arguments.
 */
package com.belvenix.app.ui.download.manage

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0.
        val bookId = intent.getIntExtra("book_id", DEFAULT_TYPE)

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another would put a second copy on screen.
        if (savedInstanceState != null) return
        val fragment = ChapterDownloadManageFragment()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId)
        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
