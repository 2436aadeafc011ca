/*
 * Shows a list of ad missions in a dialog that is 83% of the screen wide. The caller must fill
 * `missions` before the view is created, because the list is handed to `MissionAdsController` only
 * once, in `onViewCreated`. That is also where the ad click handler and the close-button listener
 * are wired up.
 */
package com.belvenix.app.ui.rewards.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.binding.AdDialogBinding
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import com.belvenix.app.ui.rewards.domain.AdsGroup
import dmw.mangacat.app.R

class MissionAdsDialog : DialogFragment() {
    val missions = ArrayList<app.model.AdConfig>()
    lateinit var mBinding: AdDialogBinding
    lateinit var controller: MissionAdsController

    /** The view model of the rewards page that shows this dialog. */
    val viewModel: com.belvenix.app.ui.rewards.RewardsViewModel by lazy {
        // Scoped to the parent fragment, so the dialog and the rewards page share one instance;
        // `requireParentFragment` throws if the dialog is not shown as a child fragment.
        androidx.lifecycle.ViewModelProvider(requireParentFragment(), com.belvenix.app.DefaultViewModelFactory(24))[com.belvenix.app.ui.rewards.RewardsViewModel::class.java]
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating with a null parent drops the root's XML layout params, so the window size is
        // set in `onStart` instead.
        mBinding =
            AdDialogBinding.bind(inflater.inflate(R.layout.mission_ads_dialog, null, false))
        return mBinding.root
    }
    
    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // The height wraps its content; for example, a 1080 px wide screen gives 1080 × 0.83 =
        // 896.4, truncated to 896 px.
        dialog?.window?.setLayout((metrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = MissionAdsController()
        mBinding.adList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(18))
        }
        controller.setData(missions)
        controller.adClickedListener = MissionAdClickHandler(this)
        mBinding.closeButton.setOnClickListener(
            ItemClickDispatcher(this, 20)
        )
    }
}
