/*
 * Shows a two-button dialog whose title, body, button texts, left background and left text color
 * come from fragment arguments. Each value falls back to a resource or 0 when its key is absent.
 * Callers set the two click callbacks before showing it, and setupViews wires the buttons through
 * DialogButtonClickListener, index 0 for left and 1 for right.
 */
package com.belvenix.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogBinding2
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class CommonTwoDialog : BaseBindingDialogFragment<DialogBinding2>() {

    /**
     * Lazy, so arguments and context are read on first use in setupViews; with no arguments the
     * value is null and the view shows no text.
     */
    private val title by lazy {
        arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips))
    }

    private val content by lazy {
        arguments?.getString("dialog_content", "")
    }

    private val leftContent by lazy {
        arguments?.getString("left_content", context?.resources?.getString(R.string.cancel_cap))
    }
    private val rightContent by lazy {
        arguments?.getString("right_content", context?.resources?.getString(R.string.confirm_cap))
    }
    private val leftBtnStyle by lazy {
        // Drawable resource for the left button; if arguments exist but lack the key, the stroked
        // default is used, so a background is applied unless arguments are null.
        arguments?.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
    }
    private val leftTextColor by lazy {
        arguments?.getInt("left_text_color", 0)
    }
    /**
     * Read only by DialogButtonClickListener; a null callback means the button just dismisses the
     * dialog.
     */
    var leftClickCallback: (() -> Unit)? = null
    var rightClickCallback: (() -> Unit)? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding2 {
        return DialogBinding2.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
        // Width is 83% of the screen width, truncated, e.g. 1080 px gives 896 px; height wraps the
        // content.
        val width = (displayMetrics.widthPixels * 0.83f).toInt()

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun setupViews() {

        binding.run {
            dialogTitle.text = title
            dialogContent.text = content
            dialogLeftBtn.text = leftContent
            dialogRightBtn.text = rightContent
        }


        leftBtnStyle?.let {
            binding.dialogLeftBtn.setBackgroundResource(it)
        }

        // A text color of 0 keeps the layout's default color
        if (!(leftTextColor == null || leftTextColor == 0)) {
            leftTextColor?.let {
                binding.dialogLeftBtn.setTextColor(it)
            }
        }

        binding.dialogLeftBtn.setOnClickListener(DialogButtonClickListener(this, 0))
        binding.dialogRightBtn.setOnClickListener(DialogButtonClickListener(this, 1))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
