/*
 * Maps page load states onto the reader overlay. Loading shows the loading view and completion
 * clears loading. Errors either open a dialog for code 6003, or clear loading and toast the mapped
 * message. The dialog's listeners are given the fragment, so button and dismiss handling happen
 * there.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils
import state.CompleteState
import state.ErrorState
import state.LoadStatus
import state.LoadingState

internal class WelvaNoFragmentEnsureSubscribePageState1(
    private val welvaNoFragment: WelvaNoFragment,
) : (LoadStatus) -> Unit {

    /**
     * 处理页面状态，浮层显示处理
     */
    override fun invoke(loadStatus: LoadStatus) {
        when (loadStatus) {
            is LoadingState -> {
                welvaNoFragment.mStateHelper.showLoading()
            }
            is CompleteState -> {
                welvaNoFragment.setLoading(false)
            }
            is ErrorState -> {
                val errCode = loadStatus.errCode
                val errMsg = loadStatus.errMsg
                when (errCode) {
                    // Error 6003 opens a confirm/cancel dialog with the server message instead of
                    // a toast. Cancel and confirm go to ReaderDialogClickListener with 0 and 1.
                    // Dismissal goes to WelvaNoCancelListener.
                    6003 -> {
                        androidx.appcompat.app.l_2(welvaNoFragment.requireContext()).apply {
                            a.f = errMsg
                            a.i = welvaNoFragment.getString(com.tapjoy.sdk.R.string.cancel)
                            a.j = ReaderDialogClickListener(welvaNoFragment, 0)
                            b(
                                welvaNoFragment.getString(R.string.confirm),
                                ReaderDialogClickListener(welvaNoFragment, 1),
                            )
                            a.k = WelvaNoCancelListener(welvaNoFragment)
                        }.a().show()
                    }
                    else -> {
                        // For codes other than 6003, loading is cleared before the fallback view
                        // is chosen.
                        welvaNoFragment.setLoading(false)
                        // The full-page error view appears only while no content is shown; with a
                        // chapter on screen, the reader stays visible and only the toast reports
                        // the error.
                        if (!welvaNoFragment.isContentShown) {
                            welvaNoFragment.mStateHelper.showError()
                        }
                        // The toast text comes from AppUtils.errorMessage, using both the server
                        // message and the error code.
                        ToastUtils.show(
                            welvaNoFragment.requireContext(),
                            AppUtils.errorMessage(welvaNoFragment.requireContext(), errMsg, errCode),
                        )
                    }
                }
            }
        }
    }
}
