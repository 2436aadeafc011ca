/*
 * Gives every user-action dialog defaults so an implementer overrides only what it uses: the
 * detail goes to showDetail, the confirm callback to the secondary listener and the dismiss
 * callback to the primary one, and the listener hooks do nothing until overridden.
 */
package com.belvenix.app.view.actiondialog

import com.belvenix.app.ActiveItemRunnable
import com.belvenix.app.DialogClickListener
import com.belvenix.app.OnActionClickListener
import useraction.UserActionPopActionDetail

/**
 * What ActionDialogDelegateFragment asks of each user-action dialog. The confirm callback handles
 * the page event (cancel or exit), the dismiss callback opens the action; a dialog with a cancel
 * and a check button takes them as its secondary and primary listener. Written from its callers
 * and implementers.
 */
interface UserActionDialog {
    fun setPage(page: String)
    fun show()
    fun dismiss()

    fun setActionDetail(detail: UserActionPopActionDetail) {
        showDetail(detail)
    }

    fun showDetail(detail: UserActionPopActionDetail) {}

    /**
     * ActiveItemRunnable is accepted as an OnActionClickListener here, so the callback itself
     * becomes the button's listener.
     */
    fun setConfirmCallback(action: ActiveItemRunnable?) {
        setSecondaryListener(action)
    }

    fun setDismissCallback(action: ActiveItemRunnable?) {
        setPrimaryListener(action)
    }

    fun setPrimaryListener(listener: OnActionClickListener?) {}
    fun setSecondaryListener(listener: OnActionClickListener?) {}
    fun setDialogListener(listener: DialogClickListener) {}
    fun setClickListener(listener: DialogClickListener) {}
}
