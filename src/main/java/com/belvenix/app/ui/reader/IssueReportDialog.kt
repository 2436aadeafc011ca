/*
 * Shows a bottom-anchored dialog for reporting an issue. It displays the "text" argument, lets the
 * user pick an issue type and write up to 500 characters, and on the report button passes the type
 * code and content to submitListener before dismissing. onStart sizes and positions the window,
 * while onViewCreated fills the views and sets up the button and the text listener.
 */
package com.belvenix.app.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.ReportIssueBinding
import dmw.mangacat.app.R
import app.binding.textview.TextViewChangeObservable

@SensorsDataIgnoreTrackAppViewScreen
class IssueReportDialog : BaseBindingDialogFragment<ReportIssueBinding>() {
    /**
     * Falls back to an empty string when there are no arguments or no "text" entry.
     */
    private val textArgument by lazy {
        arguments?.getString("text") ?: ""
    }
    var submitListener: ((Int, String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun setupViews() {
    }

    /**
     * Maps each type button's view id to the numeric code sent to submitListener.
     */
    val issueTypeMap = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueBinding {
        return ReportIssueBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height, a transparent background and bottom gravity make the layout
        // sit as a sheet along the bottom of the screen.
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            dialog.window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.reportSelection.setText(textArgument)
        binding!!.reportButton.setOnClickListener {
            // Takes the first checked button in the map's declaration order, and sends 0 when none
            // is checked.
            val issueType = issueTypeMap.entries.firstOrNull { entry ->
                view.findViewById<CompoundButton>(entry.key)?.isChecked == true
            }?.value ?: 0
            submitListener?.invoke(issueType, binding!!.reportIssueContent.text.toString())
            dismiss()
        }
        // Every text change updates the count, which is shown in the accent color once the text is
        // non-empty and in grey when it is empty.
        TextViewChangeObservable(binding!!.reportIssueContent, 0)
            .cast(app.binding.textview.TextViewAfterTextChangeEvent::class.java)
            .doOnNext {
                binding!!.editCount.text = "${it.editable?.length ?: 0}"
                binding!!.editCount.setTextColor(
                    if ((it.editable?.length ?: 0) > 0) ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    else Color.parseColor("#898989")
                )
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext {
                binding!!.editCount.text = "500"
                it.editable?.let { editable -> editable.delete(500, editable.length) }
            }
            .subscribe()
    }
}
