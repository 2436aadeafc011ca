/*
 * Shows a dialog anchored to the bottom of the screen that lists report reasons from reasonItems,
 * inflating one clickable row per item. reasonItems must be set before the view is created,
 * because the rows are built only once, in onViewCreated. A null list yields no rows. The close
 * button and the content area share one listener class, told apart by the integer passed to it.
 */
package com.belvenix.app.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.reader_group.TabClickListener
import app.binding.BookReportContentBinding
import app.binding.ReportBinding
import dmw.mangacat.app.R
import app.model.TortBookInfo

class BookInfringementReportDialog : DialogFragment() {

    lateinit var mBinding: BookReportContentBinding

    /**
     * Optional reason callback. ReasonSelectAction calls it with a safe call, so a choice is
     * ignored while it is null.
     */
    var reasonListener: ((String) -> Unit?)? = null
    var secondaryListener: ((String) -> Unit?)? = null

    var reasonItems: List<TortBookInfo>? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent, so the root scroll view becomes the dialog
        // content without container layout params.
        mBinding = BookReportContentBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
        return mBinding.scrollView
    }


    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. Full width, wrapped
        // height, a transparent background and bottom gravity make it look like a sheet.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        reasonItems?.forEach {
            val binding = ReportBinding.bind(layoutInflater.inflate(R.layout.item_report, mBinding.dynamicItems, false))
            binding.title.text = it.title
            binding.desc.text = it.intro
            val listener = TabClickListener(7, this, it)
            binding.root.setOnClickListener(listener)
            mBinding.dynamicItems.addView(binding.root)
        }
        mBinding.closeButton.setOnClickListener(ReportDialogClickListener(this, 1))
        mBinding.contentLayout.setOnClickListener(ReportDialogClickListener(this, 0))
    }

}
