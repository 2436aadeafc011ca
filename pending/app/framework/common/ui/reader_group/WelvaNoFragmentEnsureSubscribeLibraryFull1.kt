/*
 * Handles the add-to-library result. True adds the book through addToLibrary(true) and shows the
 * added toast; false only shows the library-full toast and leaves the library unchanged.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

internal class WelvaNoFragmentEnsureSubscribeLibraryFull1(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isAdd: Boolean) {
        if (isAdd) {
            welvaNoFragment.addToLibrary(true)
            ToastUtils.show(
                welvaNoFragment.requireContext(),
                welvaNoFragment.getString(R.string.added_to_library),
            )
        } else {
            ToastUtils.show(
                welvaNoFragment.requireContext(),
                welvaNoFragment.getString(R.string.library_book_full),
            )
        }
    }
}
