/*
 * Lets the user choose between two library filters, all (0) and updated today (1), and reports the
 * choice through onFilterType. The starting choice comes from the filter_type argument. show
 * ignores the tag it is given and uses a fixed one.
 */
package com.belvenix.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingDialogFragment
import app.binding.LibraryFilterDialogBinding
import dmw.mangacat.app.R

class LibraryFilterDialog : BaseBindingDialogFragment<LibraryFilterDialogBinding>() {

    var onFilterType: (type: Int) -> Unit = {}
    private val filterType: Int by lazy { arguments?.getInt("filter_type", 0) ?: 0 }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, "LibraryFilterDialog")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterDialogBinding {
        return LibraryFilterDialogBinding.bind(
            inflater.inflate(R.layout.dialog_library_filter, container, false)
        )
    }

    override fun setupViews() {
        // 空实现
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Width is 64% of the screen width, truncated: a 1080 px screen gives 691 px.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.64).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any filter_type other than 1, including a missing argument, preselects all.
        if (filterType == 1) {
            binding!!.filterGroup.check(R.id.dialog_library_more_updated_today)
        } else {
            binding!!.filterGroup.check(R.id.dialog_library_more_all)
        }
        // Attached after the initial check so that the preselection neither fires onFilterType nor
        // dismisses. Any later change closes the dialog, even one to an id not matched below.
        binding!!.filterGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.dialog_library_more_all -> onFilterType(0)
                R.id.dialog_library_more_updated_today -> onFilterType(1)
            }
            dismiss()
        }
    }
}
