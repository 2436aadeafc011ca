/*
 * Deletes the bookmark at adapter position pos through the view model. The entry must be a
 * Bookmark with an id.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

class WelvaNoFragmentBookmarkDelete(private val fragment: WelvaNoFragment, private val pos: Int)  : () -> Unit { override operator fun invoke()  {
        fragment.viewModel.apply {
            deleteBookmark(
                (fragment.mBookmarkAdapter.data[pos] as Bookmark).id!!
            )
        }
    }
}
