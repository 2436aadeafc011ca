/*
 * Passes each VIP owner, null included, into the view model's request subject for its subscribers.
 */
package com.belvenix.app.ui.mine

import app.model.UserVipOwner

/**
 * Action of VipInfoViewModel.
 */
internal class VipInfoRequestAction(val viewModel: VipInfoViewModel) : (UserVipOwner?) -> Unit {
    override fun invoke(vip: UserVipOwner?) {
        viewModel.requestSubject.onNext(vip)
    }
}
