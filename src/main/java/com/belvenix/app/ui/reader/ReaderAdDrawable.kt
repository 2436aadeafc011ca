/*
 * Declares every size, paint and resource of the ad bar as an abstract property for subclasses to
 * supply, and computes only adHeight itself.
 */
package com.belvenix.app.ui.reader

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.welvano.app.drawable.ChapterEndAdDrawable
import layout.TextLayout

/**
 * The chapter end ad bar: [ChapterEndAdDrawable] draws it from these sizes, the page view places
 * it by [adHeight].
 */
abstract class ReaderAdDrawable : ChapterEndAdDrawable() {
    abstract val context: Context
    abstract val layout: TextLayout
    abstract val text: String
    abstract val textPaint: TextPaint
    abstract val textBounds: Rect
    abstract val iconBounds: RectF
    abstract val decorationImage: Drawable
    // side inset of the bar, and the gap between the bar's edge and its icon
    abstract val decorationSize: Int
    abstract val largeGap: Int
    // bar height
    abstract val paddingTop: Float
    abstract val iconWidth: Float
    abstract val iconHeight: Float
    abstract val appNameMargin: Int
    /**
     * Equals paddingTop exactly, so nothing is added for the icon or the text, and changing
     * paddingTop also shifts where the page view places the bar.
     */
    val adHeight: Float get() = paddingTop
}
