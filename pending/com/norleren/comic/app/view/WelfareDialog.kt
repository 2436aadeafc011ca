/*
 * Shows a near-full-width welfare image dialog whose picture has a cancel zone and a confirm zone.
 * A caller passes the WelfareInfo to showWelfare, which stores it before showing the dialog.
 * onViewCreated then copies the info's fractional areas into the AreaClickView, wires its listener
 * and loads the image. Confirm dismisses the dialog only when the router grants access for the
 * welfare's userId; otherwise it opens the login screen and the dialog stays up.
 */
package com.norleren.comic.app.view

import android.app.Dialog
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.widget.AreaClickView
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import comic.base.core.data.inject.ContentStateHelper
import comic.base.core.data.model.WelfareInfo
import comic.base.core.ui.module.DialogStates
import config.Router
import dmw.mangacat.app.R
import k.a.a.a
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import support.ui.image.loader.util.common.imageLoader
import toolkit.android.injection.view.InjectionUtils

class WelfareDialog : BaseDialogFragment() {

    /**
     * Set only by showWelfare and read later in onViewCreated and on confirm; when it is null the
     * view gets no listener, areas or image.
     */
    private var welfare: WelfareInfo? = null

    override fun v(): k_2 = config

    // child of the parent container, with the welfare dialog module added
    private val config: k_2 = x_2(l_2(false) {
        InjectionUtils.extend(this, this@WelfareDialog.f())
        ContentStateHelper.bindState(this, DialogStates.WELFARE)
    })

    override fun g(): Int = R.layout.dialog_main_welfare

    /**
     * Use this instead of show, so the welfare is stored before the fragment builds its view.
     */
    fun showWelfare(manager: FragmentManager, act: WelfareInfo?) {
        welfare = act
        super.show(manager, "welfare_dialog")
    }

    /**
     * Full-screen loading theme; a touch outside the window cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
            .apply { setCanceledOnTouchOutside(true) }

    override fun onStart() {
        super.onStart()
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        // Width is 75.2% of the screen, e.g. a 1080 px wide screen gives (1080 * 0.752).toInt() =
        // 812 px; the height wraps the content.
        dialog?.window?.setLayout((screenWidth * 0.752).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val mWelfareCover: AreaClickView by InjectionUtils.bindView(this, R.id.dialog_welfare_cover)

    private val mWelfareGroup: View by InjectionUtils.bindView(this, R.id.dialog_welfare_group)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        welfare?.let {
            mWelfareCover.listener = object : AreaClickView.AreaClickListener {
                override fun onOutsideTouch() {}

                override fun onConfirm() {
                    // Access is checked again on each confirm tap, not once when the view is
                    // built.
                    if (mRouter.hasAccess(welfare!!.userId)) {
                        dismiss()
                    } else {
                        startActivity(LoginActivity.createIntent(context))
                    }
                }

                override fun onCancel() {
                    dismiss()
                }
            }
            val cancelArea = it.cancelArea
            val confirmArea = it.confirmArea
            // Each array is read as left, top, right, bottom in that order, so it needs at least
            // four entries.
            mWelfareCover.cancelArea =
                    RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
            mWelfareCover.confirmArea =
                    RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
            requireContext()
                    .imageLoader()
                    .load(welfare?.imageUrl)
                    .placeholder(R.drawable.place_holder_grey)
                    .into(mWelfareCover)
        }
    }

    /**
     * Read only inside onConfirm.
     */
    private val mRouter: Router by ContentStateHelper.instance(this, a.a(object : c0_2<Router>() {}.a), null)
}
