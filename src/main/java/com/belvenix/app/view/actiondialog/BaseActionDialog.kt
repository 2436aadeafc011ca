/*
 * Base for action dialogs shown in a ContainerDialog. The constructor runs the subclass's initData
 * and then initViews. createDialog wraps a given root view in a centered ContainerDialog, and show
 * and dismiss forward to that dialog. Clicks go through onClick, which logs an analytics event
 * with the page and the action detail id before handing the view to the listener.
 */
package com.belvenix.app.view.actiondialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belvenix.app.DialogClickListener
import group.deny.app.analytics.SensorsAnalytics
import useraction.UserActionPopActionDetail

abstract class BaseActionDialog(private val context: FragmentActivity) : UserActionDialog {

    /**
     * Only createDialog sets this, so calling show or dismiss before createDialog throws, because
     * the property is lateinit.
     */
    private lateinit var baseDialog: ContainerDialog
    private var listener: DialogClickListener? = null
    private var actionDetail: UserActionPopActionDetail? = null
    var detail: Any? = null
    private var page: String

    abstract fun initViews()
    abstract fun initData()

    init {
        initData()
        initViews()
        page = ""
    }

    open fun createDialog(rootView: ViewGroup) {
        baseDialog = ContainerDialog(context, rootView)
        baseDialog.apply {
            val window = window
            if (window != null) {
                val wl = window.attributes
                wl.x = 0
                wl.y = 0
                wl.gravity = Gravity.CENTER
                window.attributes = wl
            }
            setCanceledOnTouchOutside(false)
        }
    }



    override fun setPage(page: String) {this.page = page}

    override fun setClickListener(listener: DialogClickListener) {this.listener = listener}

    override fun setActionDetail(detail: UserActionPopActionDetail) {
        this.actionDetail = detail
        super.setActionDetail(detail)
    }


    override fun dismiss() {
        baseDialog.dismiss()
    }

    open fun onClick(view: View) {
        // With no listener, a click is neither logged nor passed on. With a listener but no action
        // detail, the click is passed on without being logged.
        if (listener != null) {
            if (actionDetail != null) {
                SensorsAnalytics.mFbLogger.logEvent(bundleOf("position" to page, "event_id" to actionDetail!!.id.toString()), "event_dialog_click")
            }
            listener!!.onClick(view)
        }
    }

    override fun show() {
       baseDialog.show()
    }
}
