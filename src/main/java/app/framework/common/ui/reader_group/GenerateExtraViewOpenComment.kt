/*
 * Opens CommentActivity for the fragment's book, passing the book id as a string extra under
 * "book_id". It uses the host activity as context, so requireActivity throws if the fragment is
 * detached.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.content.Intent
import com.belvenix.app.ui.comment.CommentActivity

internal class GenerateExtraViewOpenComment(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireActivity()
        val bookId = fragment.bookId.toString()
        val intent = Intent(context, CommentActivity::class.java)
        intent.putExtra("book_id", bookId)
        context.startActivity(intent)
    }
}
