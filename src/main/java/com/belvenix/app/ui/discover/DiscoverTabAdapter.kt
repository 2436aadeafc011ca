/*
 * Supplies tab titles and the underline indicator for two tab strips, picked by kind: 0 reads
 * channel names from a DiscoverFragment, and any other value reads rank group titles from a
 * HomeRankingFragment. a gives the tab count, b the indicator and c the title view for an index. a
 * and c read the same list, so every index c receives lies below the count a reports. Each title
 * click is wired to a DiscoverTabClickListener with the matching kind and the owner, which moves
 * that fragment's pager.
 */
package com.belvenix.app.ui.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.ranking.HomeRankingFragment
import com.belvenix.app.widgets.TextSizeTransitionPageTitleView
import dmw.mangacat.app.R
import mg.a_2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiscoverTabAdapter(val owner: BaseBindingFragment<*>, val kind: Int) : a_2() {
    override fun a(): Int {
        // The owner cast must match kind; a DiscoverFragment with kind 1, or the reverse, throws
        // ClassCastException.
        return if (kind == 0) {
            val fm = owner as DiscoverFragment
            val featureAdapter = fm.featureAdapter
            featureAdapter.channels.size
        } else {
            val fm = owner as HomeRankingFragment
            fm.featureAdapter.tabs.size
        }
    }

    override fun b(context: Context): LinePagerIndicator {
        if (kind == 0) {
            return LinePagerIndicator(context).apply {
                mode = 2
                lineHeight = c0_2.d(4f)
                lineWidth = c0_2.d(24f)
                roundRadius = c0_2.d(2f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(4.0f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        } else {
            // This differs from the discover indicator only in its shorter line width.
            return LinePagerIndicator(context).apply {
                mode = 2
                lineHeight = c0_2.d(4f)
                lineWidth = c0_2.d(18f)
                roundRadius = c0_2.d(2f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(4.0f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
    }

    override fun c(context: Context, index: Int): IPagerTitleView {
        if (kind == 0) {
            return TextSizeTransitionPageTitleView(context).apply {
                val fm = owner as DiscoverFragment
                val featureAdapter = fm.featureAdapter
                text = featureAdapter.channels[index].name
                normalColor = ContextCompat.getColor(context, R.color.color_333333)
                selectedColor = ContextCompat.getColor(context, R.color.colorAccent)
                // textSize starts at normalTextSize, so an unselected tab begins at 16 and grows
                // to 18 when selected.
                normalTextSize = 16F
                selectedTextSize = 18F
                textSize = 16f
                // The padding is uneven, 20 on the left and 4 on the right, with both values
                // passed through c0_2.d.
                setPadding(c0_2.d(20f).toInt(), 0, c0_2.d(4f).toInt(), 0)
                stressIfSelected = true
                setOnClickListener(DiscoverTabClickListener(index, 0, fm))

                // Only the first tab receives this fixed view id, and both strips use the same id
                // for it.
                if (index == 0) {
                    id = R.id.featured_title_ranking
                }
            }
        } else {
            return TextSizeTransitionPageTitleView(context).apply {
                val fm = owner as HomeRankingFragment
                text = fm.featureAdapter.tabs[index].rankGroupTitle
                normalColor = Color.parseColor("#9922162E")
                selectedColor = ContextCompat.getColor(context, R.color.colorAccent)
                // Ranking tabs are smaller, growing from 14 to 16 on selection, with padding of 12
                // on each side.
                normalTextSize = 14F
                selectedTextSize = 16F
                textSize = 14F
                stressIfSelected = true
                setPadding(c0_2.d(12f).toInt(), 0, c0_2.d(12f).toInt(), 0)
                setOnClickListener(DiscoverTabClickListener(index, 1, fm))

                if (index == 0) {
                    id = R.id.featured_title_ranking
                }
            }
        }
    }
}
