package com.belvenix.app.ui.rewards

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.RewardsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

/**
 * Shows the reward amount with a plus sign; for example, rewards "50" displays "+50". The amount is
 * kept in the arguments, which the framework hands to the fragment it rebuilds (no arguments).
 */
class RewardsDialogFragment(rewards: String = "", desc: String = ""): DialogFragment() {

    init { arguments = Bundle().apply { putString("rewards", rewards) } }

    private val rewards: String get() = requireArguments().getString("rewards").orEmpty()

    lateinit var mBinding: RewardsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.vip_rewards_dialog, container, false)
        mBinding = RewardsBinding.bind(view)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Width is 67% of the screen width, truncated: a 1080 px screen gives 723 px (1080 × 0.67
        // = 723.6).
        val width = (resources.displayMetrics.widthPixels * 0.67f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves the inflated layout as the only visible
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rewards.text = "+$rewards"

        // Type 2 makes the listener dismiss this dialog. RewardsClickListener waits in pending/ with
        // RewardsFragment, so its type-2 branch (dismiss, then report the click) stands here.
        mBinding.getIt.setOnClickListener { dismiss(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }

    }

}
