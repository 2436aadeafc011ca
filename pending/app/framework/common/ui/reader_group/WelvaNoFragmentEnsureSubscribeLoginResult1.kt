/*
 * Drives the reader's login flow from a state stream. Loading shows the sign-in dialog. Success
 * dismisses it, reports analytics and reloads book and purchase data. Error dismisses it, shows
 * the mapped message and reports a failed login. When the state carries data, it is read as a
 * pair: the first element marks a new registration, and the second is passed to analytics as a
 * string.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils
import state.CostBookState
import state.ErrorState
import state.LoadingState
import state.SuccessState

internal class WelvaNoFragmentEnsureSubscribeLoginResult1(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<CostBookState, Unit> {
    override fun invoke(costBookState: CostBookState) {
        with(welvaNoFragment) {
            when (val status = costBookState.status) {
                LoadingState -> {
                    mLoadingDialog.setMessage(getString(R.string.sign_in_signing))
                    mLoadingDialog.show()
                }
                SuccessState -> {
                    mLoadingDialog.dismiss()
                    ToastUtils.show(requireContext(), getString(R.string.sign_in_successful))
                    SensorsAnalytics.completeRegistration()
                    // If currentUser returns null, identify is skipped, but registration and login
                    // tracking below still run.
                    val user = mSocialLoginViewModel.currentUser()
                    if (user != null) {
                        SensorsAnalytics.identify(requireContext(), user.id)
                    }
                    val data = costBookState.data as Pair<*, *>?
                    if (data != null) {
                        // These casts throw if the pair holds anything other than a Boolean first
                        // and a String second.
                        if (data.first as Boolean) {
                            SensorsAnalytics.trackRegister(data.second as String)
                        } else {
                            SensorsAnalytics.trackLogin(data.second as String, "reader", null, true)
                        }
                    }
                    ToastUtils.syncPushEnabled(requireContext())
                    // The page is put into its loading view before the book is refreshed and
                    // purchases are queried again.
                    mStateHelper.showLoading()
                    bookViewModel.refresh()
                    paymentViewModel.queryPurchases()
                }
                is ErrorState -> {
                    mLoadingDialog.dismiss()
                    ToastUtils.show(
                        requireContext(),
                        AppUtils.errorMessage(requireContext(), status.errMsg, status.errCode),
                    )
                    // Codes -1 and -2 share the "n~" argument and every other code uses "s~"; the
                    // result becomes the failure argument of trackLogin.
                    val fail = when (status.errCode) {
                        -1 -> com.google.common.base.l_2.l(status.errCode, "n~")
                        -2 -> com.google.common.base.l_2.l(status.errCode, "n~")
                        else -> com.google.common.base.l_2.l(status.errCode, "s~")
                    }
                    val data = costBookState.data as Pair<*, *>?
                    if (data != null) {
                        // A failed login is tracked only when the error state carries the pair
                        // data.
                        SensorsAnalytics.trackLogin(data.second as String, "reader", fail, false)
                    }
                }
            }
        }
    }
}
