/*
 * Opens the reader for a book tapped in the list dialog. The row's item id from the list adapter,
 * narrowed to Int, is passed to ReaderActivity.start with source "popup". The click is then
 * reported with popup type "1", and the dialog is dismissed.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import useraction.UserActionPopActionDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belvenix.app.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalytics

internal class PopActionItemClickListener(
    private val dialog: Type4ActionDialog,
    private val adapter: DialogType4.ExitDialogUserActionPopActionDetailAdapter,
    private val detail: UserActionPopActionDetail
) : OnItemClickListener() {
    /**
     * The id comes from the adapter passed to the constructor, not from the adapter argument of
     * the callback.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        ReaderActivity.start(
            dialog.activity,
            this.adapter.getItemId(position).toInt(),
            source = "popup"
        )

        SensorsAnalytics.trackPopupClick(detail.id.toString(),"1",detail.popPosition,detail.eventId,detail.groupId)
        dialog.dismiss()
    }
}
