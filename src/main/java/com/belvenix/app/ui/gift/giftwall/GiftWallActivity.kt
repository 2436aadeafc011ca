/*
 * Shows the gift wall for a book by placing a GiftWallFragment in the content root. It passes the
 * "book_id" extra on as a fragment argument under the same key.
 */
package com.belvenix.app.ui.gift.giftwall

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Stops the Sensors Data SDK from logging an automatic screen-view event for this activity.
 */
@SensorsDataIgnoreTrackAppViewScreen
class GiftWallActivity : BaseActivity() {
    companion object {
        const val defaultTab = 0

        /** Opens the gift wall of the book [bookId] (the extra its onCreate reads). */
        @JvmStatic
        fun start(context: android.content.Context, bookId: String) {
            context.startActivity(android.content.Intent(context, GiftWallActivity::class.java).putExtra("book_id", bookId))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // A missing extra becomes an empty string, so the fragment always gets a non-null id.
            val bookId = intent.getStringExtra("book_id").orEmpty()
            val fragment = GiftWallFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId
                )
            }
            replace(android.R.id.content, fragment)
        }
    }
}
