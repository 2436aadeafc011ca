package app.framework.common.ui.reader_group

import android.content.Context
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import te.CostBookState

/**
 * Shows the reading-rewards success toast for every reward state it receives. The state itself is
 * never inspected, so failures are not told apart here.
 */
class RewardsResultToast(
    private val fragment: WelvaNoFragment
) : Function1<CostBookState<Void>, Unit> {

    public override fun invoke(state: CostBookState<Void>): Unit {
        val context: Context = this.fragment.requireContext()
        ToastUtils.showToast(context, this.fragment.getString(R.string.reading_rewards_success))
    }
}
