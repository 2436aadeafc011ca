/*
 * Shows a centred dialog that is inflated from the dialog_rating layout and offers three clickable
 * views: rating, suggesting and close. onCreateDialog supplies a plain Dialog with a custom theme.
 * onStart then resizes that dialog's window. onViewCreated gives each view its own
 * RatingDialogClickListener with a distinct code. showDialog is a thin wrapper over the fragment's
 * show.
 */
package com.belvenix.app.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RatingDialogBinding
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class RatingDialogFragment : BaseBindingDialogFragment<RatingDialogBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RatingDialogBinding = RatingDialogBinding.bind(
        inflater.inflate(R.layout.dialog_rating, container, false)
    )

    /**
     * The window is sized here because onCreateDialog has created the dialog by this point. For
     * example, on a screen 1080 px wide the dialog becomes 864 px wide, with its height following
     * its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window
            ?.apply {
                val metrics: DisplayMetrics = resources.displayMetrics
                val width = (metrics.widthPixels * 0.8f).toInt()
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.setLayout(width, height)
                setGravity(Gravity.CENTER)
            }
    }

    /**
     * Returning a bare Dialog with this theme replaces the default dialog, so onStart's setLayout
     * sets the size rather than the theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null from createBinding onward. The codes 1, 0 and 2 are the only
        // thing that tells the three shared-listener instances apart, so the listener must map
        // each code back to its view.
        binding!!.rating.setOnClickListener(RatingDialogClickListener(this, 1))
        binding!!.suggesting.setOnClickListener(RatingDialogClickListener(this, 0))
        binding!!.close.setOnClickListener(RatingDialogClickListener(this, 2))
    }

    /**
     * Exposed so callers can show the dialog with a manager and tag without calling show directly.
     */
    fun showDialog(manager: androidx.fragment.app.FragmentManager, tag: String) = show(manager, tag)
}

/** The rating dialog under the name the mine page and the dialog's click handlers use. */
typealias RatingDialog = RatingDialogFragment
