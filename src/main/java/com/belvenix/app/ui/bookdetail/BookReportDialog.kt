/*
 * Shows a report sheet with five radio options and a close button. onCreateDialog builds the
 * tables from radio id to label and to value, onViewCreated wires the handlers, and onStart sizes
 * the window. Picking an option only sets reportSubmitted. A later tap on the report button looks
 * up the checked radio id in reportTypeValues and passes the value as text through the callback
 * that the listener setter installs. When the arguments mark a chapter report, the other-issues
 * row and the contact line are hidden.
 */
package com.belvenix.app.ui.bookdetail

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.BookReportDialogBinding
import dmw.mangacat.app.R

class BookReportDialog : DialogFragment() {
    lateinit var mBinding: BookReportDialogBinding

    // 入口类型
    val isReportChapter by lazy {
        // Read once on first access; missing arguments or a missing key both give false, so both
        // rows stay visible.
        arguments?.getBoolean("is_report_chapter", false) ?: false
    }

    /**
     * 条目内容相关消息 （value -> 问题描述）
     * 选项内容以及内容值 （value -> 问题 id）
     */
    private var reportTypeValues: Map<Int, Int>? = null
    private var reportTypeLabels: Map<Int, String>? = null

    // 关闭弹窗
    var clickHandler: Function0<Unit>? = null

    // 提交报告
    var onReportSelected: Function1<Int, Unit>? = null

    // 是否已经选择类型，提交小说举报
    var reportSubmitted = false

    /** Gets the picked type's value (1-4, 100 for other) as text whenever onReportSelected fires. */
    var listener: ((String) -> Unit)? = null
        set(value) {
            field = value
            // Replaces any onReportSelected assigned directly before it. An id missing from
            // reportTypeValues, or a tap before onCreateDialog fills the table, invokes nothing.
            // Example: book_report_type5 maps to 100 and is delivered as "100".
            onReportSelected = { id -> reportTypeValues?.get(id)?.let { value?.invoke(it.toString()) } }
        }

    fun setOnReportReasonListener(l: (String) -> Unit) { listener = l }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)

        reportTypeLabels = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )


        // The keys must match the radio ids in the layout, because the submit handler looks up
        // checkedRadioButtonId here.
        reportTypeValues = mapOf(
            R.id.book_report_type1 to 1,
            R.id.book_report_type2 to 2,
            R.id.book_report_type3 to 3,
            R.id.book_report_type4 to 4,
            R.id.book_report_type5 to 100
        )

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root takes no layout params from a container; the
        // window size set in onStart governs it instead.
        mBinding = BookReportDialogBinding.bind(
            inflater.inflate(
                R.layout.book_report_dialog, null, false
            )
        )
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists only after onCreateDialog; the sheet
        // spans the full width and is pinned to the bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0));
        dialog?.window?.setGravity(Gravity.BOTTOM);
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bookReportClose.setOnClickListener {
            clickHandler?.invoke()
        }

        mBinding.bookReportButton.setOnClickListener {
            // Without a prior selection the tap is ignored, which keeps RadioGroup's -1 (nothing
            // checked) out of the lookup.
            if (reportSubmitted) {
                onReportSelected?.invoke(
                    mBinding.bookReportType.checkedRadioButtonId
                )
            }
        }

        // A selection only marks a type as picked; the report button sends it.
        mBinding.bookReportType.setOnCheckedChangeListener { group, checkedId ->
            reportSubmitted = true
        }

        val emailString = "contact@mail.example"

        val allString =
            getString(R.string.report_email).format(emailString)

        val spannableAllString =
            SpannableStringBuilder(allString)

        // The accent colour runs from the first occurrence of the address to the end of the
        // formatted text. If no context is attached, the text is shown uncoloured.
        context?.let { context ->
            spannableAllString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.colorAccent
                    )
                ),
                allString.indexOf(emailString),
                allString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        mBinding.reportDiaOtherEmail.text = spannableAllString

        if (isReportChapter) {
            mBinding.reportDiaOtherIssues.visibility = View.GONE
            mBinding.reportDiaOtherEmail.visibility = View.GONE
        }
    }

}
