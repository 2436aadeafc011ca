/*
 * Shows the confirmation dialog for unbinding an account, centered and sized to 83% of the screen
 * width. Callers set the message and hideCancelButton before the view is created, because
 * onViewCreated reads them once to fill the text, the confirm label and the cancel button's
 * visibility. onConfirm and pendingPlatform are read only when UnbindConfirmClickListener handles
 * a confirm click.
 */
package com.belvenix.app.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.model.e_2
import app.binding.ConfirmDialogBinding
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class UnbindConfirmDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {
    private var message: String = ""
    /**
     * Only setMessage sets this, so any dialog given a message shows the confirm_exit_app label on
     * its confirm button.
     */
    var exitAppOnConfirm = false
    var pendingPlatform: e_2? = null
    /**
     * When true, the cancel button is gone and confirming only dismisses the dialog, skipping
     * onConfirm and the unbind.
     */
    var hideCancelButton: Boolean = false

    /** Whether the cancel button shows (the account screen's name; the opposite of [hideCancelButton]). */
    var needCancelButton: Boolean
        get() = !hideCancelButton
        set(value) {
            hideCancelButton = !value
        }

    /** What confirming runs (the account screen's unbind), under the same rule as [pendingPlatform]. */
    var onConfirm: (() -> Unit)? = null

    fun setDialogOnClickListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmDialogBinding.bind(inflater.inflate(R.layout.dialog_unbind_confirm, container, false))

    override fun setupViews() = Unit

    fun setMessage(message: String) {
        this.message = message
        exitAppOnConfirm = true
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val metrics = resources.displayMetrics
            // Example: a 1080 px wide display gives 1080 × 0.83 = 896.4, which is truncated to 896
            // px; the height wraps the content.
            window?.setLayout((metrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode 1 makes the cancel listener and mode 0 the confirm listener.
        binding!!.btnCancel.setOnClickListener(UnbindConfirmClickListener(this,1))
        binding!!.btnConfirm.setOnClickListener(UnbindConfirmClickListener(this,0))
        binding!!.desc.text = message
        val confirmText = getString(
            if (exitAppOnConfirm)
                R.string.confirm_exit_app
            else
                R.string.account_unbind_dialog_btn_confirm
        )
        binding!!.btnConfirm.text = confirmText

        binding!!.btnCancel.visibility = if (hideCancelButton) View.GONE else View.VISIBLE
    }

}
