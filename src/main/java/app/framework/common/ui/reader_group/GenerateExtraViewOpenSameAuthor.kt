/*
 * Opens SameAuthorActivity for the fragment's book, passing its id as a string under "book_id"
 * plus is_get_current_book set to 1. requireContext throws if the fragment is detached.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.content.Intent
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity

internal class GenerateExtraViewOpenSameAuthor(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        val bookId = fragment.bookId.toString()
        val intent = Intent(context, SameAuthorActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("is_get_current_book", 1)
        context.startActivity(intent)
    }
}
