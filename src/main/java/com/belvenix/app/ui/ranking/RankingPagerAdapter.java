/*
 * Supplies one RankingFragment page per entry of tabs, passing each tab's rank group id in the
 * fragment arguments.
 */
package com.belvenix.app.ui.ranking;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.elritix.domain.model.RankingTab;

import java.util.List;

import kotlin.Pair;

public final class RankingPagerAdapter extends pager.FragmentPageAdapter {
    /**
     * Must be assigned before the pager asks for items, because getItemCount throws
     * NullPointerException while it is null.
     */
    public List<RankingTab> tabs;

    public RankingPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int i) {
        // If tabs.get(2) has group id 7, page 2 gets a fragment whose arguments hold rank_group_id
        // = 7.
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("rank_group_id", Integer.valueOf(((RankingTab) this.tabs.get(i)).getRankGroupId()));
        RankingFragment rankingFragment = new RankingFragment();
        rankingFragment.setArguments(BundleKt.bundleOf(pairArr));
        return rankingFragment;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }
}
