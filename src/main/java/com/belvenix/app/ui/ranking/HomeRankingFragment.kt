/*
 * Shows rankings as a tabbed pager. Once the view exists, it subscribes to the ranking view
 * model's tab stream. Each emission that carries data replaces the pager adapter's tabs, rebuilds
 * the tab indicator and attaches the adapter to the pager. The activity-scoped main view model can
 * ask to jump to a ranking id. In that case the tab whose select list holds that id is selected;
 * otherwise the first tab is selected.
 */
package com.belvenix.app.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.c_2
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ViewModelFactory
import com.belvenix.app.ui.discover.DiscoverTabAdapter
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher as RetryClickListener
import com.belvenix.app.ui.main.MainViewModel
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.binding.RankingBinding

class HomeRankingFragment : BaseBindingFragment<RankingBinding>() {

    /**
     * Starts with no tabs; the tab list is replaced on each emission with data.
     */
    val featureAdapter by lazy {
        RankingPagerAdapter(childFragmentManager, lifecycle).apply {
            tabs = emptyList()
        }
    }

    val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(19))[RankingViewModel::class.java]
    }

    /**
     * Scoped to the activity, so a jump request set elsewhere in that activity is visible here.
     */
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(12))[MainViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingBinding {
        val view = inflater.inflate(R.layout.home_ranking_frag, container, false)
        return RankingBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(RetryClickListener(this, 15))
        // Observed on the main thread because the handler touches views; emissions whose data is
        // null are ignored.
        disposables.addAll(mViewModel.hTab.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
                val list = resource.data ?: return@doOnNext

                featureAdapter.tabs = list
                // The whole tab list was swapped, so the full data set is reported as changed.
                featureAdapter.notifyDataSetChanged()
                // A new navigator is built on every emission, so the indicator always matches the
                // latest tab list.
                val commonNavigator = CommonNavigator(requireContext())
                commonNavigator.adapter = DiscoverTabAdapter(this@HomeRankingFragment, 1)
                commonNavigator.leftPadding = c0_2.d(8).toInt()
                commonNavigator.rightPadding = c0_2.d(30).toInt()
                binding.rankingTab.setNavigator(commonNavigator)
                binding.rankingPager.apply {
                    offscreenPageLimit = 1
                    registerOnPageChangeCallback(
                        c_2(
                            binding.rankingTab,
                            1
                        )
                    )
                    adapter = featureAdapter
                }
                // Stays 0, the first tab, when no jump is requested or no tab holds the id.
                var index = 0

                if (mainViewModel.jumpToRanking) {
                    // Every tab is checked, so if several hold the id the last one wins: with
                    // matches in tabs 0 and 2, index ends as 2.
                    list.forEachIndexed { i, it ->
                        val ranking =
                            it.rankingSelectList.find { select -> select.rankId == mainViewModel.jumpRankId }
                        if (ranking != null) {
                            index = i
                        }
                    }
                }
                // Indicator and pager are both moved, and the pager jumps without a scroll
                // animation.
                binding.rankingTab.navigator?.onPageSelected(index)
                binding.rankingPager.setCurrentItem(index, false)
            }.subscribe()
        )
    }
}
