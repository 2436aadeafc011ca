/*
 * Ignores its Int argument and builds the VIP detail refresh from the view model's repository,
 * wrapped in c_2 twice, first with 2 and then with 3.
 */
package com.belvenix.app.ui.mine

/**
 * Action of VipInfoViewModel.
 */
internal class VipInfoUpdateAction(private val viewModel: VipInfoViewModel) :
    (Int) -> if_.c_2 {
    override fun invoke(it: Int): if_.c_2 {
        val refresh = viewModel.repo.refreshUserVIPDetailInfo()
        val completable = io.reactivex.internal.operators.completable.c_2(refresh, 2)
        return io.reactivex.internal.operators.completable.c_2(completable, 3)
    }
}
