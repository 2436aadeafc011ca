/*
 * Builds the subclass's view during construction and holds dialog info, listener and detail as
 * properties; setDialogInfo and setListener are open so subclasses can react to new values.
 */
package com.belvenix.app.view.actiondialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.belvenix.app.ActionDialogInfo
import com.belvenix.app.ActionDialogListener
import wc.ActionDetail

/**
 * The base of the typed action dialogs (DialogType4): a subclass builds its view in [initView]
 * (handing it to [setRootView]) and wires it in [bindListeners], both when it is made, and shows a
 * popup's data in [bindData].
 */
abstract class TypedActionDialog(context: Context) : Dialog(context) {
    // The setters' JVM names differ from setDialogInfo/setListener below, which take the same types.
    @set:JvmName("putDialogInfo")
    var dialogInfo: ActionDialogInfo? = null
    @set:JvmName("putListener")
    var listener: ActionDialogListener? = null
    var detail: ActionDetail? = null

    /**
     * initView and bindListeners run from this init block, before a subclass's own property
     * initializers, so they must not rely on values those initializers set.
     */
    init {
        initView()
        bindListeners()
    }

    abstract fun initView()

    open fun bindListeners() {}

    abstract fun bindData(item: ActionDetail)

    open fun setDialogInfo(item: ActionDialogInfo) {
        dialogInfo = item
    }

    open fun setListener(l: ActionDialogListener) {
        listener = l
    }

    fun setRootView(view: View) = setContentView(view)
}
