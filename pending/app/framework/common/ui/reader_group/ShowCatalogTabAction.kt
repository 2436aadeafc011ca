/*
 * Switches the reader's side panel to the catalog tab: the catalog view is shown, the bookmark
 * view is hidden, and the two tab selection flags are swapped to match.
 */
package app.framework.common.ui.reader_group

import android.view.View

internal class ShowCatalogTabAction(
    private val fragment: WelvaNoFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.mBinding.readerCatalogState.let { view ->
            view.visibility = View.VISIBLE
        }
        fragment.mBinding.bookMarkView.let { view ->
            view.visibility = View.GONE
        }
        fragment.mBinding.tableContent.isSelected = true
        fragment.mBinding.tableMark.isSelected = false
    }
}
