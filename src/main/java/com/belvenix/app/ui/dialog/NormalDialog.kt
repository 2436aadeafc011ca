/*
 * Shows a general two-button confirmation as a DialogFragment built through newInstance, which
 * stores the title, description and button labels under the same dia_ keys that AppUpdateDialog
 * reads. The texts are read lazily and applied in onViewCreated only when they are non-null. Both
 * buttons are wired to NormalClickListener, which runs onNegative or onPositive and then
 * dismisses. The properties and setters are aliases that write the same two lambda fields, so
 * whichever was assigned last decides the action. onResume sizes the window, and each lifecycle
 * override forwards to FragmentTrackHelper after super.
 */
package com.belvenix.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ConfirmDialogBinding
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class NormalDialog : DialogFragment() {

    private val _title: String? by lazy { arguments?.getString("dia_title") }
    private val _desc: String? by lazy { arguments?.getString("dia_desc") }
    private val _negative: String? by lazy { arguments?.getString("dia_negative") }
    private val _positive: String? by lazy { arguments?.getString("dia_positive") }
    /**
     * Both start as no-op lambdas, so a button with no action set still just dismisses the dialog.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    /** The positive button's action under the name the comment dialog sets (onPositive; null does nothing). */
    var action: (() -> Unit)?
        get() = onPositive
        set(value) {
            // Assigning null stores an empty lambda, so a later get returns that no-op rather than
            // null.
            onPositive = value ?: {}
        }

    /** onPositive and onNegative under the names other screens set them by. */
    var onConfirm: () -> Unit
        get() = onPositive
        set(value) {
            onPositive = value
        }
    var onPositiveClick: () -> Unit
        get() = onPositive
        set(value) {
            onPositive = value
        }
    var onNegativeClick: () -> Unit
        get() = onNegative
        set(value) {
            onNegative = value
        }

    /** Sets what the positive button does (onPositive). */
    fun setPositiveAction(action: () -> Unit) {
        onPositive = action
    }

    /** Sets what the negative button does (onNegative). */
    fun setNegativeAction(action: () -> Unit) {
        onNegative = action
    }
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated depend on
     * that.
     */
    private var binding: ConfirmDialogBinding? = null


    /**
     * Uses a fullscreen-styled Dialog, and a touch outside it cancels the dialog, which runs
     * neither lambda.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    ).apply { setCanceledOnTouchOutside(true) }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ConfirmDialogBinding.bind(
        inflater.inflate(
            R.layout.dialog_nomal, container, false
        ),
    ).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        val displayMetrics = requireContext().resources.displayMetrics

        // The width is 83% of the screen, so 720 px gives 597 px (597.6 truncated), and the height
        // wraps the content; this is set each time the fragment resumes.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null argument leaves the layout's own text in place.
        _title?.let { binding!!.title.text = it }
        _desc?.let { binding!!.content.text = it }
        _negative?.let { binding!!.negative.text = it }
        _positive?.let { binding!!.positive.text = it }
        // Index 0 runs onNegative and 1 runs onPositive, and NormalClickListener dismisses in both
        // cases.
        binding!!.negative.setOnClickListener(NormalClickListener(this, 0))
        binding!!.positive.setOnClickListener(NormalClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /** The dialog with these title, description and button texts. */
        @JvmStatic
        fun newInstance(title: String?, desc: String?, negative: String?, positive: String?): NormalDialog =
            NormalDialog().apply { arguments = texts(title, desc, negative, positive) }

        /** The arguments that carry a dialog's title, description and button texts. */
        fun texts(title: String?, desc: String?, negative: String?, positive: String?) = Bundle().apply {
            // Null values are stored too, and the lazy reads then return null, so the matching
            // view keeps its layout text.
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", negative)
            putString("dia_positive", positive)
        }
    }
}
