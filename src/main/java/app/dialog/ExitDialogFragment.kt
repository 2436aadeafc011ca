/*
 * Full-width dialog anchored to the bottom of the screen, with its layout inflated into a view
 * binding. Its ok button gets listener index 0, which can finish the host Activity, and its cancel
 * button gets index 1, which only dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.belvenix.app.BaseBindingDialogFragment
import com.belvenix.app.ui.main.MainActivity

import dmw.mangacat.app.R

import app.analytics.fb.TypedHolder

import app.binding.ExitDialogBinding

class ExitDialogFragment : BaseBindingDialogFragment<ExitDialogBinding>() {
    /**
     * While this is null, or its target is not an Activity, clicking ok only dismisses the dialog.
     */
    var host: TypedHolder? = null
    override fun setupViews() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ExitDialogBinding {
        // Passing false for attachToRoot means the inflated root is not added to parent here; it
        // is only returned, wrapped in the binding.
        return ExitDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_exit,
                parent,
                false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, and size and gravity are applied again on every resume.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on the binding already being created when onViewCreated runs; if it is
        // not, this throws.
        binding!!.okButton.setOnClickListener(ExitDialogClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(ExitDialogClickListener(this, 1))
    }
}
