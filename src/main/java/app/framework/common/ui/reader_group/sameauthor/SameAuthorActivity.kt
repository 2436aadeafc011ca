/*
 * Hosts SameAuthorFragment over the whole content area, copying book_id and is_get_current_book
 * from the launching intent into the fragment's arguments under the same keys.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SameAuthorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager
        // Fragment transaction on the support fragment manager
        val transaction = fragmentManager.beginTransaction()

        // Missing extras fall back to an empty id and 0. The fragment later converts the id with
        // toInt, so callers must pass a numeric book_id.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fromIndex = intent.getIntExtra("is_get_current_book", 0)
        val defaultFragment = SameAuthorFragment().apply {
            arguments = bundleOf("book_id" to bookId, "is_get_current_book" to fromIndex)
        }

        transaction.replace(android.R.id.content, defaultFragment, null)
        transaction.commit()
    }
}
