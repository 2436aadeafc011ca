package com.belvenix.app.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity : BaseActivity() {
    companion object {
        const val MODE_DEFAULT = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // A missing "book_id" extra becomes an empty string, so the fragment always receives a
            // non-null id.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val f = BookIndexFragment()
            f.arguments = Bundle().apply {
                putString("book_id", bookId)
            }
            // The fragment is added straight into the window's content view, with no layout of
            // this activity's own.
            add(android.R.id.content, f)
        }
    }
}
