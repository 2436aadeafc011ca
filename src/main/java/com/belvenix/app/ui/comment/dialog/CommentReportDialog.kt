/*
 * Shows a centred dialog of comment report reasons, with close and report buttons and a radio
 * group wired in onViewCreated. The reason callback is kept in lambdaHolder, which both listener
 * and setListener set.
 */
package com.belvenix.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.BookReportBinding

import dmw.mangacat.app.R


class CommentReportDialog : DialogFragment() {
    var lambdaHolder: ((Int) -> Unit)? = null
    /** The same as [lambdaHolder]: told the chosen reason (the name the opening screens use). */
    var listener: ((Int) -> Unit)?
        get() = lambdaHolder
        set(value) { lambdaHolder = value }

    @JvmName("assignListener")
    fun setListener(listener: (Int) -> Unit) {
        lambdaHolder = listener
    }
    lateinit var mBinding: BookReportBinding
    /**
     * Maps each reason radio button id to a reason code; types 4 and 5 both map to 100, so their
     * codes can't be told apart.
     */
    val issueTypes: Lazy<Map<Int, Int>> = lazy {
        mapOf(
            Pair(R.id.comment_report_type1, 1),
            Pair(R.id.comment_report_type2, 2),
            Pair(R.id.comment_report_type3, 3),
            Pair(R.id.comment_report_type4, 100),
            Pair(R.id.comment_report_type5, 100)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = BookReportBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return mBinding.rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            // Width is 83% of the screen width, so 900 px becomes 747; height wraps the content.
            setLayout((resources.displayMetrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons share ReportDialogClickListener, told apart by its second argument: 0 for
        // close, 1 for report.
        mBinding.btnClose.setOnClickListener(ReportDialogClickListener(this, 0))

        mBinding.rgTypes.setOnCheckedChangeListener(ReportRadioCheckedListener(this))

        mBinding.btnReport.setOnClickListener(ReportDialogClickListener(this, 1))
    }
}
