/*
 * Shows a user-action popup as a full-width dialog pinned to the top of the screen, with a title,
 * a description, a cover image and a confirm label, and reports each display to analytics. The
 * caller must assign binding before the dialog is created, because onCreate sets binding.root as
 * the content; showDetail also reads binding. Both buttons dismiss the dialog first and then
 * forward the click to the optional primary or secondary listener.
 */
package com.belvenix.app.view.actiondialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.belvenix.app.OnActionClickListener
import app.binding.DialogUserActionBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import useraction.UserActionPopActionDetail
import image.CoverImageTransform

class ActionDialog(context: Context) : Dialog(context), UserActionDialog {

    private var page: String? = null
    var detail: UserActionPopActionDetail? = null
    private var primaryListener: OnActionClickListener? = null
    private var secondaryListener: OnActionClickListener? = null

    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException, so it
     * must be set before show() triggers onCreate or showDetail runs.
     */
    lateinit var binding: DialogUserActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.run {
            // A ColorDrawable built with no colour is transparent, so it replaces the default
            // dialog window background.
            setBackgroundDrawable(ColorDrawable())
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
            // With translucent status and navigation bars the window can extend under the system
            // bars, so the frame is padded by the status bar height to keep the content below it.
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        binding.dialogFrame.updatePadding(top = app.core.ui.view.helper.util.UiUtils.getStatusBarHeight())
        binding.cancelButton.setOnClickListener { v ->
            this.dismiss()
            if (secondaryListener != null) {
                secondaryListener?.onClick(v)
            }
        }
        binding.checkButton.setOnClickListener { v ->
            this.dismiss()
            if (primaryListener != null) {
                primaryListener?.onClick(v)
            }
        }
    }

    override fun showDetail(detail: UserActionPopActionDetail) {
        this.detail = detail
        val binding = this.binding
        binding.apply {
            binding.checkButton.text = detail.confirmText
            userTitle.text = detail.title
            userDesc.text = detail.desc
            Glide.with(context).load(detail.cover)
                    .error(R.color.color_F2F2F2)
                    .placeholder(R.color.color_F2F2F2)
                    .transition(CoverImageTransform.create())
                    .into(binding.userCover)
        }
        // The popup id is sent as text, together with the detail's source, key and category.
        val pop = detail.id.toString()
        val key = detail.key
        val category = detail.category
        SensorsAnalytics.trackPopupShow(pop, "2", detail.source, key, category)
    }

    override fun setPage(page: String) {
        this.page = page
    }

    override fun setPrimaryListener(listener: OnActionClickListener?) {
        this.primaryListener = listener
    }

    override fun setSecondaryListener(listener: OnActionClickListener?) {
        this.secondaryListener = listener
    }
}
