/*
 * Shows a titled list of books taken from a popup detail. createView inflates the layout and must
 * run before bindDetail and bindClickListeners. bindDetail fills the title, builds the list
 * adapter, attaches a touch listener that opens a tapped book, records each book id and reports
 * the popup shown with type "1". The cancel button goes through ActionDialogClickListener code 0,
 * which dismisses the dialog and runs the confirm callback.
 */
package com.belvenix.app.view.actiondialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import useraction.UserActionPopActionDetail
import com.belvenix.app.ActiveItemRunnable
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.binding.UserActionDialogBinding

class Type4ActionDialog(activity: FragmentActivity): EventActionDialog(activity) {
    lateinit var binding: UserActionDialogBinding
    /**
     * Only ever appended to here: each bindDetail call adds every book id again, so two calls with
     * the same three books leave six entries.
     */
    var selectedIds = ArrayList<Int>()
    override fun createView() {
        binding = UserActionDialogBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type4, null, false)
        )
        addView(binding.root)
    }

    override fun bindDetail(detail: UserActionPopActionDetail) {
        this.detail = detail
        binding.userActionTitle.text = detail.title
        val layoutManager = LinearLayoutManager(activity)
        binding.dialogType4List.layoutManager = layoutManager
        val listAdapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
        // Row taps are caught by a touch listener on the RecyclerView, not by the adapter. Each
        // bindDetail call adds another touch listener, and none is removed here.
        binding.dialogType4List.addOnItemTouchListener(
            PopActionItemClickListener(
            this,
            listAdapter,
            detail)
        )
        val allData = detail.books
        // The data is set on the adapter before the adapter is attached to the list.
        listAdapter.setNewData(allData)
        binding.dialogType4List.adapter = listAdapter
        allData.forEach { book->
            selectedIds.add(book.id)
        }
        // The list dialog reports popup type "1", while the single-item layouts report "2".
        SensorsAnalytics.trackPopupShow(detail.id.toString(),"1",detail.popPosition,detail.eventId,detail.groupId)
    }

    override fun setConfirmCallback(action: ActiveItemRunnable?) {
        confirmCallback = action
    }

    override fun setDismissCallback(action: ActiveItemRunnable?) {
        dismissCallback = action
    }

    override fun bindClickListeners() {
        binding.dialogActionCancel.setOnClickListener(
            ActionDialogClickListener(
            this,
            0)
        )
    }
}
