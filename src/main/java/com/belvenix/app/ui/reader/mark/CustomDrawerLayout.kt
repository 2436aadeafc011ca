/*
 * A drawer layout that, while intercept is true, only claims a touch near the right side: at or
 * past the second child's right edge, or within twice the touch slop of its own right edge.
 */
package com.belvenix.app.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout constructor(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {

    var intercept = true
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val contentView = getChildAt(1)
        val viewConfig = ViewConfiguration.get(context)
        //滑动矫正范围
        val correctionRange = viewConfig.scaledTouchSlop * 2
        //关闭菜单右侧滑动结束位置
        val contentViewLeftTo = width - correctionRange
        // For example, a width of 1080 and a slop of 16 give a boundary of 1048, so a touch at x
        // 1050 qualifies.
        return if (intercept) {
            val inCloseArea = contentView.right <= ev.x || contentViewLeftTo <= ev.x
            // The drawer must always see the event to keep its touch state
            val intercepted = super.onInterceptTouchEvent(ev)
            inCloseArea && intercepted
        } else super.onInterceptTouchEvent(ev)
    }
}
