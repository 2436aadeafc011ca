/*
 * Switches the reader's side panel to the bookmark tab: the catalog view is hidden, the bookmark
 * view is shown, and the two tab selection flags are swapped to match.
 */
package app.framework.common.ui.reader_group

import android.view.View

internal class ShowBookmarkTabAction(
    private val fragment: WelvaNoFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.mBinding.readerCatalogState.let { view ->
            view.visibility = View.GONE
        }
        fragment.mBinding.bookMarkView.let { view ->
            view.visibility = View.VISIBLE
        }
        fragment.mBinding.tableContent.isSelected = false
        fragment.mBinding.tableMark.isSelected = true
    }
}
