/*
 * Hosts the end-of-book page by reading the book id from the launching intent and adding an
 * EndFragment that gets the same id in its arguments.
 */
package com.belvenix.app.ui.reader.end

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class EndActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID = 0
    }

    var bookId: Int = DEFAULT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent has no book_id extra, this gives -1 rather than DEFAULT_ID, and the
        // fragment receives -1.
        bookId = intent.getIntExtra("book_id", -1)
        supportFragmentManager.commit {
            add(android.R.id.content, EndFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId
                )
            })
        }
    }
}
