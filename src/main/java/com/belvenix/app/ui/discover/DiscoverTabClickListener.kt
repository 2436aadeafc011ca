/*
 * Moves a pager to the tapped tab's position, picking the pager by kind: the discover fragment's
 * typePager, the ranking fragment's rankingPager, or target itself as a ViewPager. target must
 * have the type that kind implies, or the cast throws ClassCastException.
 */
package com.belvenix.app.ui.discover

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belvenix.app.ui.ranking.HomeRankingFragment

// kind 0: discover tabs, 1: ranking tabs, else: a plain ViewPager
class DiscoverTabClickListener(val position: Int, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
         if (kind == 0) {
             target as DiscoverFragment
            // only animate when moving to a neighbouring page
            val isSmoothScroll = Math.abs(target.requireBinding().typePager.currentItem - position) == 1
            target.binding.typePager.setCurrentItem(position, isSmoothScroll)
        } else if (kind == 1) {
            target as HomeRankingFragment
            val isSmoothScroll = Math.abs(target.binding.rankingPager.currentItem - position) == 1
            target.binding.rankingPager.setCurrentItem(position, isSmoothScroll)
        } else {
            // No smooth-scroll flag is passed here, so ViewPager applies its own default.
            target as ViewPager
            target.setCurrentItem(position)
        }

    }
}
