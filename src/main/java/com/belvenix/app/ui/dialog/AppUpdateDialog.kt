/*
 * Shows an update prompt as a DialogFragment whose title, description and button labels are read
 * lazily from argument strings. Each label is applied in onViewCreated only when present, so the
 * layout's own text stays otherwise. Both buttons are wired to AppUpdateClickListener, which calls
 * onNegative or onPositive and checks _shouldDismiss. Callers set those lambdas through the
 * setters, because they start as no-ops and are plain fields not kept in the arguments. onResume
 * sizes the window, and each lifecycle override calls super before forwarding to
 * FragmentTrackHelper.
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
import app.binding.DialogBinding
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class AppUpdateDialog : DialogFragment() {

    private val _title: String? by lazy { arguments?.getString("dia_title") }
    private val _desc: String? by lazy { arguments?.getString("dia_desc") }
    private val _negative: String? by lazy { arguments?.getString("dia_negative") }
    private val _positive: String? by lazy { arguments?.getString("dia_positive") }
    /**
     * With no arguments at all the value is true, so either button closes the dialog. When
     * arguments exist but lack the key, Bundle.getBoolean returns false and the dialog stays open.
     */
    val _shouldDismiss: Boolean by lazy { arguments?.getBoolean("dia_dismiss") ?: true }
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    /** Sets what the positive button does (onPositive). */
    fun setPositiveAction(block: () -> Unit) {
        onPositive = block
    }

    /** Sets what the negative button does (onNegative). */
    fun setNegativeAction(block: () -> Unit) {
        onNegative = block
    }
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that order.
     */
    private var binding: DialogBinding? = null

    /**
     * Uses a fullscreen-styled Dialog, and a touch outside it cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    ).apply { setCanceledOnTouchOutside(true) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
        .also { binding = it }.root

    override fun onDestroyView() {
        // Dropping the binding releases the old view hierarchy, since the fragment can outlive its
        // view.
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        val displayMetrics = requireContext().resources.displayMetrics

        // Sizes the window once the dialog has been shown: the width is 83% of the screen, so 1080
        // px gives 896 px (896.4 truncated), and the height wraps the content.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text replaces the layout's default only when its argument was supplied.
        _title?.let { binding!!.title.text = it }
        _desc?.let { binding!!.content.text = it }
        _negative?.let { binding!!.negativeButton.text = it }
        _positive?.let { binding!!.positiveButton.text = it }
        binding!!.negativeButton.setOnClickListener(AppUpdateClickListener(this, 0))
        binding!!.positiveButton.setOnClickListener(AppUpdateClickListener(this, 1))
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
}
