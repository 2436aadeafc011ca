/*
 * Forwards ViewPager2 page events to the object it was built with. Only kind 1 does anything: each
 * of the three callbacks casts the target to a MagicIndicator on every call, and any other kind
 * ignores all events.
 */
package androidx.viewpager2.widget

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * A ViewPager2 page callback under the short name the app uses; kind 1 passes the pager's scroll,
 * selection and state on to a MagicIndicator tab strip, so the tabs follow the pages.
 */
class c_2(private val target: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (kind == 1) (target as MagicIndicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        if (kind == 1) (target as MagicIndicator).onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind == 1) (target as MagicIndicator).onPageScrollStateChanged(state)
    }
}
