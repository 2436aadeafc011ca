/*
 * Opens the download management screen for a book.
 */
package util

import android.content.Context
import android.content.Intent
import com.belvenix.app.ui.download.manage.ChapterDownloadManageActivity

/** Opens screens over the downloaded (stored) books. */
object DbUtil {
    /** Opens the download management screen for book [bookId]. */
    @JvmStatic
    fun openDownloadManage(context: Context, bookId: Int) {
        // The book id travels in the book_id extra. Starting from a context that is not an
        // Activity without FLAG_ACTIVITY_NEW_TASK throws.
        context.startActivity(Intent(context, ChapterDownloadManageActivity::class.java).putExtra("book_id", bookId))
    }
}
