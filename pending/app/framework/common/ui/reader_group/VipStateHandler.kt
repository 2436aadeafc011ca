/*
 * Copies the VIP state's opening flag into the view model's isNightMode and refreshes the current
 * chapter, but only when the two values differ.
 */
package app.framework.common.ui.reader_group

import model.VipState

internal class VipStateHandler(private val fragment: WelvaNoFragment) : (VipState) -> Unit {
    override fun invoke(state: VipState) {
        if (state.opening != fragment.mReaderViewModel.isNightMode) {
            fragment.mReaderViewModel.isNightMode = state.opening
            fragment.mReaderViewModel.refreshChapter(
                dir = 0,
                forceReload = false
            )
        }
    }
}
