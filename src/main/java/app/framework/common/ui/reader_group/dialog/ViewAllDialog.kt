/*
 * Shows the text from the desc argument in a dialog built with a fullscreen loading theme, with
 * its window width fixed at three quarters of the screen width. The close button uses
 * ItemClickListener index 0, and the nightMode argument sets the selected state of the content
 * views.
 */
package app.framework.common.ui.reader_group.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingDialogFragment
import app.binding.CheckinRulesBinding
import dmw.mangacat.app.R

class ViewAllDialog : BaseBindingDialogFragment<CheckinRulesBinding>() {

    private val desc: String by lazy {
        // A missing arguments bundle or missing key gives empty text.
        arguments?.getString("desc") ?: ""
    }
    private val nightMode: Boolean by lazy {
        arguments?.getBoolean("nightMode") ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    /**
     * Left empty; the views are filled and wired in onViewCreated instead.
     */
    override fun setupViews() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CheckinRulesBinding {
        return CheckinRulesBinding.bind(inflater.inflate(R.layout.desc_view_all_dialog, parent, false))
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        dialog?.also {
            // For example, a 1080-pixel-wide screen gives 810.0, and toInt truncates any fraction,
            // so 1081 gives 810.
            val width = (metrics.widthPixels * 0.75).toInt()
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.desc.text = desc
        // Index 0 makes ItemClickListener cast this dialog to ViewAllDialog and dismiss it.
        binding!!.checkinRulesClose.setOnClickListener(ItemClickListener(this, 0 ))

        // The same flag goes to the root, text, close button and scroll view, so any
        // selected-state resources on them follow nightMode. It is false when the argument is
        // absent.
        binding!!.descViewAllView.isSelected = nightMode
        binding!!.desc.isSelected = nightMode
        binding!!.checkinRulesClose.isSelected = nightMode
        binding!!.descViewScrollView.isSelected = nightMode
    }
}
