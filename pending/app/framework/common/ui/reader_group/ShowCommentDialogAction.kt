/*
 * Opens the comment dialog for one paragraph of the current chapter. It is built from the book id,
 * chapter id, chapter code, paragraph index and night-mode state, then shown under the
 * "CommentDialogFragment" tag.
 */
package app.framework.common.ui.reader_group

import com.google.android.gms.measurement.internal.x_2

class ShowCommentDialogAction(
    private val fragment: WelvaNoFragment,
    private val indexOfParagraph: Int,
) : Function0<Unit> {
    override fun invoke() {
        x_2.f(
            5,
            fragment.bookId,
            fragment.viewModel.currentChapter.id,
            fragment.viewModel.currentChapter.chapterDetail?.chapterCode ?: 0,
            indexOfParagraph,
            fragment.binding.readerLayout.readerView.isNightMode(),
            true
        ).apply {
            // Both listeners are WelvaNoConfig objects over the same fragment, told apart only by
            // 7 and 8.
            bookDetailListener = WelvaNoConfig(fragment, 7)
            welvaNoConfig = WelvaNoConfig(fragment, 8)
        }.show(fragment.childFragmentManager, "CommentDialogFragment")
    }

}
