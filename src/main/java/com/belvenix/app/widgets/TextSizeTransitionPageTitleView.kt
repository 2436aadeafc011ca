/*
 * A MagicIndicator pager title that scales its text up as its page comes in and back down as the
 * page leaves, and that fake-bolds the selected title when stressIfSelected is set.
 */
package com.belvenix.app.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlin.math.sqrt

/**
 * 给magicindicator添加缩放作用
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {
    var stressIfSelected = false
    var normalTextSize = 12f
    var selectedTextSize = 12f

    //未选中时取消加粗
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        if (stressIfSelected) {
            paint.isFakeBoldText = false
            invalidate()
        }
    }

    //缩放随进度递减
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // The extra scale is sqrt(selected - normal) / normal; with normal 12 and selected 16 this
        // gives 2 / 12 ≈ 0.17, so the scale runs from about 1.17 at leavePercent 0 down to 1 at
        // leavePercent 1.
        val scale = sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat()/normalTextSize
        scaleX = 1f + scale * (1f - leavePercent)
        scaleY = scaleX
    }

    //选中时加粗
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        if (stressIfSelected) {
            paint.isFakeBoldText = true
            invalidate()
        }
    }

    //缩放随进度递增
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // Mirrors onLeave: enterPercent 0 gives scale 1 and enterPercent 1 gives the full extra
        // scale.
        val scale = sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat()/normalTextSize
        scaleX = 1f + scale * enterPercent
        scaleY = scaleX
    }
}
