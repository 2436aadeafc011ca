/*
 * Handles taps in the bulk-unlock list: it records the tapped chapter bundle in a Ref holder,
 * moves the adapter's selection highlight and refreshes the displayed unlock price.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.view.View
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import app.binding.UnlockPageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.jvm.internal.Ref
import app.model.ChapterDownloadItem
import pagedata.BalanceInfo

class ReaderUnlockItemClickListener(
    val selectedItemRef: Ref.ObjectRef<ChapterDownloadItem?>,
    val context: Context,
    val balance: BalanceInfo,
    val binding: UnlockPageBinding
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A null adapter or a row that is not a ChapterDownloadItem ends the handler with no
        // change.
        val item = adapter?.data?.get(position) as? ChapterDownloadItem ?: return
        selectedItemRef.element = item
        val updateAdapter = adapter as ReaderUnlockBulkAdapter
        // Tapping the row that is already selected skips the full list refresh, but the price is
        // still rebound below.
        if (position != updateAdapter.selectedPosition) {
            updateAdapter.selectedPosition = position
            updateAdapter.notifyDataSetChanged()
        }
        ReaderExtraViews.bindUnlockPrice(context, balance, item, binding)
    }

}
