/*
 * Opens the current chapter's comment sheet when invoked from the reader menu.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.comment.dialog.CommentFloatFragment

/**
 * The menu's comment button once the user is signed in: the current chapter's comments open in the
 * reader's comment list with the input shown (type 2 with paragraph 0, the chapter's comments, as
 * the setting panel opens them).
 */
class SendCommentsAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        val chapter = fragment.viewModel.currentChapter
        CommentFloatFragment.newInstance(
            2,
            fragment.bookId(),
            chapter.id,
            chapter.detail?.chapterCode ?: 0,
            0,
            fragment.viewModel.config.theme.isNightTheme(),
            true
        ).show(fragment.childFragmentManager, "CommentsListDialog")
    }
}
