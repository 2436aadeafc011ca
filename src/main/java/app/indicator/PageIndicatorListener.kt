/*
 * Forwards ViewPager page-change events to one of two indicator kinds, chosen by the kind value.
 * With kind 0 the target is cast to MagicIndicator, and selection, scroll and scroll-state events
 * go to its CommonNavigator. Any other kind casts the target to PreviewActivity and handles only
 * selection, by swapping dot drawables. The cast runs on each event, so a target that doesn't
 * match kind throws ClassCastException at the first callback.
 */
package app.indicator

import android.view.KeyEvent
import android.widget.ImageView
import com.belvenix.app.ui.feedback.preview.PreviewActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as PageChangeListener

class PageIndicatorListener(val target: KeyEvent.Callback, val kind: Int) : PageChangeListener {
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                ((target as MagicIndicator).navigator as CommonNavigator?)?.onPageSelected(position)
            }
            else -> {
                // Highlight the indicator dot of the selected page, reset all others
                val activity = target as PreviewActivity
                val childCount = activity.mIndicatorContainer.childCount
                if (childCount != 0) {
                    for (i in 0 until childCount) {
                        val view = activity.mIndicatorContainer.getChildAt(i) as ImageView
                        // With three dots and position 1, child 1 gets mSelected while children 0
                        // and 2 get mDefault.
                        view.setImageDrawable(if (i == position) activity.mSelected else activity.mDefault)
                    }
                }
            }
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                val navigator = (target as MagicIndicator).navigator as CommonNavigator?
                if (navigator?.adapter != null) {
                    navigator.onPageScrollStateChanged(state)
                }
            }
            else -> {
            }
        }

    }

    /**
     * For non-zero kinds scroll offsets are ignored, so dots change only when a page is selected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> {
                ((target as MagicIndicator).navigator as CommonNavigator?)?.onPageScrolled(
                    position,
                    positionOffset, positionOffsetPixels
                )
            }
            else -> {
            }
        }
    }
}
