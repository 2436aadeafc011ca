package app.framework.common.ui.reader_group

import te.CostBookState
import te.SuccessState

/**
 * Returns true only for reward results whose status is SuccessState; every other status gives
 * false.
 */
internal object RewardsResultFilter : Function1<CostBookState<Void>, Boolean> {

    public override fun invoke(state: CostBookState<Void>): Boolean {
        return state.status is SuccessState
    }
}
