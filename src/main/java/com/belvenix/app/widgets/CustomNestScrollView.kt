/*
 * NestedScrollView that shows or hides the top app bar of a MineFragment as the user scrolls. Once
 * a listener is set, each scroll change shows the bar when the offset reaches 100 pixels and hides
 * it below that. The listener must be a CacheStore whose fragment is a MineFragment with a
 * non-null binding; otherwise the casts or the !! throw.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import listener.MineScrollListener as CacheStore
import com.belvenix.app.ui.mine.MineFragment
import app.binding.MineFragmentBinding
import widgetkit.BookItemClickListener

class CustomNestScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val listener = scrollListener
        if (listener != null) {
            // Throws ClassCastException if the stored listener is not a CacheStore or its fragment
            // is not a MineFragment.
            val mine = (listener as CacheStore).fragment as MineFragment
            (mine.binding!! as MineFragmentBinding).run {
                // t is the vertical scroll offset in pixels: for example, t = 150 shows the bar
                // and t = 40 hides it.
                if (t >= 100) {
                    mineTopAppbar.visibility = View.VISIBLE
                } else {
                    mineTopAppbar.visibility = View.GONE
                }
            }
        }
    }


    /**
     * While this is null, scrolling leaves the app bar untouched.
     */
    private var scrollListener: BookItemClickListener? = null

    fun setScrollListener(scrollListener: BookItemClickListener) {
        this.scrollListener = scrollListener
    }
}
