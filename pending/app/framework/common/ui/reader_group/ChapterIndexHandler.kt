/*
 * Moves the reader page view to the page number carried in the state; null data leaves it
 * unchanged.
 */
package app.framework.common.ui.reader_group

import state.CostBookState

internal class ChapterIndexHandler(private val fragment: WelvaNoFragment) : (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        (state.data as Int?)?.apply {
            fragment.mBinding.readerPageView.showPage(this)
        }
    }
}
