/*
 * Posts a successful reward, as Pair(rewardId, amount), to the view model's rewardErrorSubject,
 * where the dialog forwards the amount.
 */
package com.belvenix.app.ui.gift

import util.function.ThrowingRunnable
import state.CostBookState
import state.SuccessState

class VoteResultRunnable(val viewModel: RewardViewModel, val rewardId: Int, val amount: Int) : ThrowingRunnable {
    override fun run() {
        viewModel.rewardErrorSubject.onNext(CostBookState(SuccessState, Pair(rewardId, amount)))
    }

}
