/*
 * Shows gift choices in a four-column grid, lets the reader pick one and sends it through
 * RewardViewModel, either from a tap on the commit button or after a rewarded ad pays out. The
 * fragment keeps its own copy of the gift list in rewardItems and the chosen position in
 * selectedIndex, and the click handler, the commit button and the ad callback all look up the gift
 * at that position. Streams from the view model refill the list, redraw the cells and re-enable
 * the button, and each is observed on the main thread and added to disposables. The ad delegate is
 * registered last in onViewCreated and moves the selection to the first gift once its configs name
 * this placement.
 */
package com.belvenix.app.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdConfig
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.gift.RewardListAdapter
import com.belvenix.app.ui.gift.RewardViewModel
import com.belvenix.app.ui.genre.more.Function1Adapter
import app.binding.GiftRewardBinding
import dmw.mangacat.app.R
import group.deny.ad.admob.AdDelegateCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import com.belvenix.app.ui.search.hint.d
import io.reactivex.internal.operators.observable.l_2
import app.model.RewardItem
import com.jakewharton.rxbinding3.view.clicks
import util.ContextUtils

class RewardFragment(private val sourceType: Int, private val source: String) : BaseBindingFragment<GiftRewardBinding>(), AdDelegateCallback {

    /**
     * Throws if read while the base class's mBinding is null.
     */
    override val binding: GiftRewardBinding get() = mBinding!!

    private val adapter by lazy { RewardListAdapter() }
    private val free by lazy { getString(R.string.free) }
    private val rewardItems by lazy { arrayListOf<RewardItem>() }

    private val adsFragment by ContextUtils.lazyChildFragment({ AdDelegateFragment.create("reward_item_list", "reward") }, this)
    private val viewModel by lazy { RewardViewModel(sourceType, source) }

    private val moneyText by lazy { requireContext().getString(R.string.diamond_number) }

    /**
     * Starts at 1, so the second gift is highlighted until onConfigsLoaded moves the selection to
     * 0.
     */
    private var selectedIndex = 1
    var pageNumber = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftRewardBinding {
        return GiftRewardBinding.bind(inflater.inflate(R.layout.gift_reward_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rewardItems belongs to the fragment rather than the view, so a recreated view refills
        // the grid from the last list without waiting for a new emission.
        adapter.data.clear()
        adapter.selectedPosition = selectedIndex
        adapter.addData(rewardItems)
        binding.rewardList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rewardList.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_reward_view -> {
                    // Tapping the gift that is already chosen changes nothing.
                    if (selectedIndex == position) return@setOnItemChildClickListener
                    selectedIndex = position
                    adapter.selectedPosition = selectedIndex
                    val mNumber: Int = rewardItems[selectedIndex].vip
                    adapter.notifyDataSetChanged()
                    if(mNumber == 1){
                        binding.dialogRewardCommit.setText(R.string.buy_btn_readpayreport)
                        binding.dialogRewardCommit.setBackgroundResource(R.drawable.dialog_pay_btn_manga)
                    }else{
                        binding.dialogRewardCommit.setText(R.string.send_gift_watch_ad)
                        binding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    }
                    val commission = rewardItems[selectedIndex].commission

                    // A gift with role_need 1 shows its price and stays enabled whatever the
                    // balance. Any other gift needs a known balance of at least its commission:
                    // with commission 30, a balance of 50 shows the price, while a balance of 20
                    // or no user info shows the not-enough text and leaves isEnabled as it was.
                    if (rewardItems[selectedIndex].role_need == 1) {
                        binding.dialogRewardCommit.text = moneyText.format(commission)
                        binding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        binding.dialogRewardCommit.isEnabled = true
                    } else if (viewModel.userInfoSubject.value?.user_balance != null && commission <= viewModel.userInfoSubject.value?.user_balance!!) {
                        binding.dialogRewardCommit.text = moneyText.format(commission)
                        binding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        binding.dialogRewardCommit.isEnabled = true
                    } else
                        binding.dialogRewardCommit.setText(R.string.send_gift_money_not_enough)
                }
            }
        }
        // Each tap sends one of the selected gift by its prize_id.
        binding.dialogRewardCommit.clicks()
            .d(Function1Adapter(21) { _: Any -> viewModel.reward(rewardItems[selectedIndex].prize_id, 1) }, Functions.ERROR_CONSUMER, Functions.ON_ERROR_MISSING)
            .let(disposables::add)

        // Any user-info emission re-enables the commit button, whatever the selected gift costs.
        l_2(viewModel.userInfoHub.observeOn(AndroidSchedulers.mainThread()), Function1Adapter(22) { _: Any -> binding.dialogRewardCommit.isEnabled = true }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .subscribe()
            .let(disposables::add)

        // The gift list fills the grid when it arrives.
        l_2(viewModel.rewardListSubject.observeOn(AndroidSchedulers.mainThread()), Function1Adapter(24) { list: List<RewardItem> ->
            rewardItems.clear()
            // The list is copied into rewardItems so that click positions and prize lookups use
            // the same order the adapter shows.
            rewardItems.addAll(list)
            adapter.replaceData(rewardItems)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .subscribe()
            .let(disposables::add)

        // A ticket emission only redraws the cells and leaves the list unchanged.
        l_2(viewModel.ticketHub.observeOn(AndroidSchedulers.mainThread()), Function1Adapter(23) { _: Any -> adapter.notifyDataSetChanged() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .subscribe()
            .let(disposables::add)

        adsFragment.addCallback(this)
    }

    override fun onConfigsLoaded(configs: Map<String, AdConfig>) {
        (configs["reward_item_list"])?.also {
            // Runs only when the configs hold a "reward_item_list" entry; the first gift becomes
            // selected and the button offers a rewarded ad.
            selectedIndex = 0
            adapter.selectedPosition = selectedIndex
            adapter.notifyDataSetChanged()
            binding.dialogRewardCommit.text = getString(R.string.send_gift_watch_ad)
            binding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            binding.dialogRewardCommit.isEnabled = true
        }
    }

    override fun onRewardEarned(result: Int, page: String) {
        // A zero or negative result sends nothing; otherwise result becomes the gift count, so a
        // result of 3 sends three of the selected gift.
        if (result > 0) {
            viewModel.reward(rewardItems[selectedIndex].prize_id, result)
        }
    }

    /**
     * The remaining ad callbacks do nothing.
     */
    override fun onAdShown(page: String) = Unit

    override fun onAdLoadingStateChanged(loadingState: LoadingState) = Unit

    override fun onPageLoadingStateChanged(page: String, loadingState: LoadingState) = Unit

    override fun onAdDismissed(page: String) = Unit

    override fun onLoadingStateChanged(loadingState: LoadingState) = Unit
}
