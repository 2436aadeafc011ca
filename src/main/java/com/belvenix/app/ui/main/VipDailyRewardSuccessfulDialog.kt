/*
 * Shows a dialog that the user cannot cancel, with text taken from the "dialog_title" argument and
 * a button that dismisses it through the code-1 click dispatcher. The view binding exists only
 * between onCreateView and onDestroyView. onStart sizes the window relative to the screen width,
 * and the remaining overrides forward lifecycle and visibility changes to analytics tracking.
 */
package com.belvenix.app.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.TipsButtonBinding
import dmw.mangacat.app.R

open class VipDailyRewardSuccessfulDialog : DialogFragment() {
    /**
     * Read once on first access; a missing arguments bundle or missing key yields an empty title.
     */
    val tips: String by lazy {
        arguments?.getString("dialog_title").orEmpty()
    }

    var binding: TipsButtonBinding? = null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // Neither back press nor an outside touch closes it, so the button is the only way
            // out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TipsButtonBinding.bind(
            layoutInflater.inflate(R.layout.dialog_vip_daily_rewards_successful, null, false)
        )
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the !! uses in
        // onViewCreated rely on onCreateView having set it first.
        binding = null
    }

    final override fun onStart() {
        super.onStart()
        val ratio = 0.7f // 设置 Dialog 宽度为屏幕宽度的 70%
        val heightRatio = 0.89f
        val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels * ratio
            // Height follows width rather than screen height: on a 1080-pixel-wide screen the
            // width is 756 and the height 672.84, truncated to 672.
            val height = heightRatio * width
            dialog?.window?.setLayout(width.toInt(), height.toInt())
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = tips
        binding!!.tips.text = title
        // Type code 1 makes the dispatcher cast this dialog back and dismiss it.
        binding!!.btn.setOnClickListener(DispatchClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    final override fun onPause() {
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
