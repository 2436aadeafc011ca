/*
 * Unlock button listener that passes the selected chapter count, whether the balance covers its
 * price, the auto-unlock state and the account type to a callback.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.binding.UnlockPageBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import listener.BookClickListener
import app.model.ChapterDownloadItem
import pagedata.BalanceInfo

class UnlockClickListener(
    val unlockClick: BookClickListener,
    val selectedItem: Ref.ObjectRef<ChapterDownloadItem?>,
    val balance: BalanceInfo,
    val binding: UnlockPageBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Affordability sums all three balances: coins 50, bonus 20 and vouchers 0 cover a
        // realPrice of 70 but not 71. A null selection throws at the !! operator.
        unlockClick(
            selectedItem.element!!.count,
            selectedItem.element!!.realPrice <= balance.coinBalance + balance.bonusBalance + balance.voucherBalance,
            binding.autoUnlock.isChecked,
            balance.accountType
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
