/*
 * Shows the book catalog as a screen. On first creation it puts a BookIndexFragment over the whole
 * content area and hands it the book_id extra. It answers the detail screen's contract in two
 * ways: it returns the picked chapters as this screen's result, or it opens the reader.
 */
package com.belvenix.app.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity : BaseActivity(), com.belvenix.app.ui.bookdetail.BookDetailActivity.Contract {
    companion object {
        const val MODE_DEFAULT = 0
    }

    /** The picked chapters go back to the caller as this screen's result. */
    override fun toGenerate(bookId: String, selectedIds: Set<Int>, highlightedIds: Set<String>, title: String) {
        setResult(RESULT_OK, android.content.Intent().putExtra("book_id", bookId).putExtra("chapter_ids", selectedIds.toIntArray()))
    }

    override fun gotoRead(bookId: String, index: Int, chapterId: Int, highlightedIds: Set<String>, title: String) {
        // A book id that is not a number is sent as 0.
        com.belvenix.app.ui.reader.ReaderActivity.start(this, bookId.toIntOrNull() ?: 0, chapterId, "catalog")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val bookId = intent.getStringExtra("book_id") ?: ""
            val f = BookIndexFragment()
            f.arguments = Bundle().apply {
                putString("book_id", bookId)
            }
            add(android.R.id.content, f)
        }
    }
}
