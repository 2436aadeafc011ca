/*
 * Packs visible children into rows by measured width; onMeasure and onLayout share one wrap rule,
 * so the measured size matches where children are placed.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, wrapping to a new row when one is full. Children
 * past [maxLines] rows are not shown.
 */
class LineLimitFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var maxLines: Int = Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Plain fields: changing a spacing takes effect only at the next layout pass.
     */
    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // lineWidth > 0 keeps a child wider than maxWidth on a row of its own instead of
            // wrapping before it. With maxWidth 100 and spacing 10, widths 40 and 40 make 90, and
            // a third 40 would make 140, so it starts row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                // At the limit the loop ends, so this child and the rest add nothing to the size.
                if (lines >= maxLines) break
                totalHeight += lineHeight + verticalSpacing
                usedWidth = maxOf(usedWidth, lineWidth)
                lineWidth = w
                lineHeight = h
                lines++
            } else {
                lineWidth += if (lineWidth > 0) horizontalSpacing + w else w
                lineHeight = maxOf(lineHeight, h)
            }
        }
        // Wraps add only the rows they close, so the last row's height is added here.
        totalHeight += lineHeight
        usedWidth = maxOf(usedWidth, lineWidth)
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // x already includes the spacing after the previous child, so this matches the wrap
            // test in onMeasure.
            if (x > paddingLeft && x + w > maxRight) {
                lines++
                x = paddingLeft
                y += lineHeight + verticalSpacing
                lineHeight = 0
            }
            if (lines > maxLines) {
                // Zero bounds hide children past the limit.
                child.layout(0, 0, 0, 0)
                continue
            }
            child.layout(x, y, x + w, y + h)
            x += w + horizontalSpacing
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
