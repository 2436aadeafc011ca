/*
 * Opens the comment dialog for the current chapter of the book in the fragment's child fragment
 * manager, under the tag "CommentDialogFragment".
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.bookdetail.CommentDialogFragment

class WelvaNoFragmentSendComments(private val fragment: WelvaNoFragment)  : () -> Unit { override operator fun invoke()  {
        CommentDialogFragment.newInstance(
            2,
            bookId = fragment.bookId,
            chapterId = fragment.viewModel.currentChapter.id
        ).show(
            fragment.childFragmentManager, "CommentDialogFragment"
        )
    }
}
