/*
 * Shows a rules text in a DialogFragment with a title, a scrollable description and a close
 * control, reading both texts from the rule_title and rule_desc arguments. Each text is applied
 * only when its argument is present. Unlike NormalDialog, it leaves outside-touch behaviour to the
 * dialog theme and sizes its window in onStart rather than onResume. The close control is handed
 * to ItemClickListener together with this fragment. The lifecycle overrides call super and then
 * forward to FragmentTrackHelper.
 */
package com.belvenix.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.RuleDialogBinding
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class NormalRulesDialog : DialogFragment() {

    private val _title: String? by lazy { arguments?.getString("rule_title") }
    private val _desc: String? by lazy { arguments?.getString("rule_desc") }
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated's !! calls assume it is set.
     */
    private var binding: RuleDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    )


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ):
            View = RuleDialogBinding.bind(
        inflater.inflate(
            R.layout.normal_rules_dialog, container, false
        )
    ).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the window is there to size: 75% of
        // the screen width, so 1080 px gives 810 px, with the height wrapping the content.
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.75).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the description scroll inside its own TextView when the text is taller than the
        // view.
        binding!!.ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
        // Missing arguments leave the layout's default title and description.
        _title?.let { binding!!.ruleTitle.text = it }
        _desc?.let { binding!!.ruleDesc.text = it }
        binding!!.rulesClose.setOnClickListener(ItemClickListener(this, 16))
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
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
