package com.belvenix.app.ui.bookdetail

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class BookDetailActivity : BaseActivity() {

  var recommendId = DEFAULT_ID
  var bookId = ""
  var sourcePage = "other"
  var rankType = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // When a URI is present, intent extras are never read, so recommendId and rankType keep their
    // defaults.
    intent.data?.also {
      Pattern.compile("/novel/detail/(\\d+)")
        .matcher(it.toString())
        .apply {
          // Only the digits after /novel/detail/ are kept. For example, ".../novel/detail/123?x=1"
          // gives "123". With no match, bookId stays empty.
          if (find()) bookId = group(1) ?: ""
        }
      it.getQueryParameter("source_page")?.let { sp ->
        sourcePage = sp
      }
    } ?: run {
      bookId = intent.getStringExtra("book_id") ?: ""
      // Without the extra this becomes "", whereas the URI path keeps "other" when source_page is
      // absent.
      sourcePage = intent.getStringExtra("source_page") ?: ""
      recommendId = intent.getIntExtra("recommend_id", DEFAULT_ID)
      rankType = intent.getStringExtra("rank_type") ?: ""
    }

    if (savedInstanceState == null) supportFragmentManager.commit {
      val args = Bundle()
      args.putString("book_id", bookId)
      args.putString("source_page", sourcePage)
      args.putInt("recommend_id", recommendId)
      args.putString("rank_type", rankType)
      val f = BookDetailFragment()
      f.arguments = args
      add(android.R.id.content, f)
    }
  }
  /** What a chapter list asks of the activity that shows it, on a chapter tap. */
  interface Contract {
    /** In edit mode: the tapped chapter [title] joined the picked chapters [selectedIds] of [bookId]. */
    fun toGenerate(bookId: String, selectedIds: Set<Int>, highlightedIds: Set<String>, title: String)

    /** Opens the reader at chapter [chapterId] ([index]: its 1-based place in the list). */
    fun gotoRead(bookId: String, index: Int, chapterId: Int, highlightedIds: Set<String>, title: String)
  }

  companion object {
    const val DEFAULT_ID = 0
  }
}
