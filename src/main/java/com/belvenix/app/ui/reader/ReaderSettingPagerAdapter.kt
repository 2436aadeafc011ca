/*
 * Serves the pages of a ReaderSettingView to a ViewPager: the count, titles and views all come
 * from its views and titles lists, indexed by position.
 */
package com.belvenix.app.ui.reader

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Simple pager adapter for the reading settings. Holds reference to the [ReaderSettingView]
 */
class ReaderSettingPagerAdapter(val settingView: ReaderSettingView) : PagerAdapter() {
    override fun getCount() = settingView.views.size
    override fun isViewFromObject(view: View, obj: Any) = view == obj
    override fun getPageTitle(position: Int): CharSequence = settingView.titles[position]
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view itself is returned as the page key, so isViewFromObject can match it by
        // equality.
        container.addView(settingView.views[position], position)
        return settingView.views[position]
    }
}
