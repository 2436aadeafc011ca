/*
 * Hosts ChapterDownloadFragment over the whole window. onCreate copies the book id, starting
 * chapter id and book name from the launching intent into the fragment's arguments, then adds the
 * fragment to android.R.id.content. Before that, it sets a RESULT_FIRST_USER result that returns
 * begin_chapter_id as "chapter_id". start and startActivity put only the name and id in the
 * intent, so the starting chapter falls back to DEFAULT_VALUE, 0.
 */
package com.belvenix.app.ui.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is set first, so the caller gets the starting chapter back unless a later
        // setResult replaces it. A missing extra gives 0.
        setResult(
            Activity.RESULT_FIRST_USER,
            Intent().putExtra(
                "chapter_id",
                intent.getIntExtra("begin_chapter_id", DEFAULT_VALUE)
            )
        )

        val bookId = intent.getIntExtra("book_id", DEFAULT_VALUE)
        val beginChapterId = intent.getIntExtra("begin_chapter_id", DEFAULT_VALUE)
        val bookName = intent.getStringExtra("book_name") ?: ""
        val fragment = ChapterDownloadFragment()
        fragment.arguments = bundleOf(
            "book_id" to bookId,
            "begin_chapter_id" to beginChapterId,
            "book_name" to bookName
        )

        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, so adding this one as well would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, fragment, null)
        }.commit()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the download screen of the book [bookId] named [bookName] (the extras onCreate reads). */
        @JvmStatic
        fun start(context: Context, bookName: String?, bookId: Int) {
            context.startActivity(
                Intent(context, ChapterDownloadActivity::class.java)
                    .putExtra("book_name", bookName)
                    .putExtra("book_id", bookId)
            )
        }

        @JvmStatic
        fun startActivity(context: Context, bookName: String?, bookId: Int) = start(context, bookName, bookId)
    }
}
