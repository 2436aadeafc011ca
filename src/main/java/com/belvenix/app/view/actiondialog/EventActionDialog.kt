/*
 * Holds the dialog's lifecycle around a subclass's view: the root FrameLayout exists from
 * construction, and the built flag runs createView and bindClickListeners exactly once, whether
 * setActionDetail or show comes first. Callbacks and the page are only stored for the click
 * handling.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belvenix.app.ActiveItemRunnable
import useraction.UserActionPopActionDetail

/**
 * The user-action dialogs that build their own layout: a subclass inflates it in [createView]
 * (handing the root to [addView]), fills it in [bindDetail] and wires its buttons in
 * [bindClickListeners]. The layout is built once, before the first detail or show, and shown in a
 * [ContainerDialog]. Cancel runs the confirm callback, the action runs the dismiss callback
 * (see [EventActionClickListener]). Written from its subclasses and callers.
 */
abstract class EventActionDialog(val activity: FragmentActivity) : UserActionDialog {

    private val root = FrameLayout(activity)
    /**
     * Lazy, so the dialog is made only when first shown or dismissed.
     */
    private val dialog by lazy { ContainerDialog(activity, root) }
    private var built = false

    var detail: UserActionPopActionDetail? = null
    /**
     * The property setters take other JVM names because setConfirmCallback and setDismissCallback,
     * overridden below with the same parameter type, would otherwise clash with them.
     */
    @set:JvmName("putConfirmCallback")
    var confirmCallback: ActiveItemRunnable? = null
    @set:JvmName("putDismissCallback")
    var dismissCallback: ActiveItemRunnable? = null
    var position: String = ""

    abstract fun createView()
    abstract fun bindDetail(detail: UserActionPopActionDetail)
    abstract fun bindClickListeners()

    fun addView(view: View) {
        root.addView(view)
    }

    /**
     * createView runs before bindClickListeners so the listeners can find the views it added.
     */
    private fun build() {
        if (!built) {
            built = true
            createView()
            bindClickListeners()
        }
    }

    override fun setPage(page: String) {
        position = page
    }

    /**
     * Building first means bindDetail always has the views to fill.
     */
    override fun setActionDetail(detail: UserActionPopActionDetail) {
        build()
        bindDetail(detail)
    }

    override fun setConfirmCallback(action: ActiveItemRunnable?) {
        confirmCallback = action
    }

    override fun setDismissCallback(action: ActiveItemRunnable?) {
        dismissCallback = action
    }

    override fun show() {
        build()
        dialog.show()
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    fun onActionClick(v: View?) {
        EventActionClickListener(this, 1).onClick(v)
    }
}
