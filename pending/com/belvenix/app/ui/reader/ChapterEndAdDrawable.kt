/*
 * Draws the chapter-end ad as a rounded pill across the reader width, with an icon followed by one
 * line of text. The text is measured once at construction, and draw2 reuses those bounds for every
 * layout pass. Inside draw2, one paint fills the background in a day or night color and is then
 * recolored to the accent color for the text. The text and icon are centered when they fit, and
 * otherwise start at the left padding with the text ellipsized. The background bounds that are
 * reported reflect the most recent draw.
 */
package com.belvenix.app.ui.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.p_2
import com.welvano.app.drawable.ReaderDrawable
import dimension.px
import dimension.sp
import dmw.mangacat.app.R
import page.Layout

class ChapterEndAdDrawable(
        private val context: Context,
        private val layout: Layout,
        private val text: String
) : ReaderDrawable() {
    /**
     * This must be declared above textPaint, because properties initialize in order and the
     * textPaint initializer writes into it.
     */
    private val textBounds = Rect()

    private val decorationImage: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end)!!
    }
    private val backgroundRect = RectF()

    private val horizontalPadding = p_2.s(42)
    private val drawableHeight = 40f.px
    private val iconWidth = 20f.px
    private val iconHeight = 20f.px
    private val iconTextSpacing = p_2.s(4)
    private val innerPadding = p_2.s(12)

    /**
     * The text size is set before the text is measured, so textBounds matches the size used when
     * drawing.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f.sp
        getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * Before the first draw2, backgroundRect is still empty, so an empty rectangle is returned.
     */
    override fun getBackgroundBounds(): Rect {
        val bounds = Rect()
        backgroundRect.roundOut(bounds)
        return bounds
    }

    override fun getTextPaint(): TextPaint {
        return textPaint
    }

    override fun getDrawableHeight(): Int {
        return drawableHeight.toInt()
    }

    override fun draw2(canvas: Canvas) {
        textPaint.apply {
            color = ContextCompat.getColor(
                    context,
                    if (layout.settings.isNight()) {
                        R.color.color_reader_ad_night
                    } else {
                        R.color.color_reader_ad_day
                    }
            )
        }
        // The horizontal extent comes from the layout width inset by the padding on each side, and
        // does not depend on bounds.left.
        backgroundRect.set(
                horizontalPadding.toFloat(),
                bounds.top.toFloat(),
                layout.width - horizontalPadding.toFloat(),
                bounds.top + drawableHeight
        )
        // A radius of half the height gives fully rounded ends.
        val radius = drawableHeight / 2f
        canvas.drawRoundRect(
                backgroundRect,
                radius,
                radius,
                textPaint
        )

        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
        }
        // The text is offset vertically to center it in the pill, then nudged up slightly. For a
        // height of 120 and text 42 high, the offset is 39 minus that nudge.
        val textSpacing = (drawableHeight - textBounds.height()) / 2f - p_2.s(1)
        var x: Int
        val iconY = (drawableHeight - iconHeight) / 2f
        // The room left for text after the outer and inner padding on both sides, the icon and the
        // gap between icon and text.
        val availableWidth = layout.width - horizontalPadding * 2 - innerPadding * 2 - iconWidth - iconTextSpacing.toFloat()
        if (textBounds.width() > availableWidth) {
            // Text too wide: start after the padding and ellipsize it
            val ellipsized = TextUtils.ellipsize(
                    text,
                    textPaint,
                    availableWidth,
                    TextUtils.TruncateAt.END
            ).toString()
            val ellipsizedBounds = Rect()
            textPaint.getTextBounds(ellipsized, 0, ellipsized.length, ellipsizedBounds)
            x = bounds.left + horizontalPadding + innerPadding
            decorationImage.setBounds(
                    x,
                    bounds.top + iconY.toInt(),
                    iconWidth.toInt() + x,
                    bounds.top + drawableHeight.toInt() - iconY.toInt()
            )
            decorationImage.draw(canvas)
            canvas.drawText(
                    ellipsized,
                    x + iconWidth + iconTextSpacing,
                    bounds.top + textBounds.height() + textSpacing,
                    textPaint
            )
        } else {
            // Icon and text centered together
            x = (bounds.width() - textBounds.width() - iconTextSpacing - iconWidth.toInt())
            x /= 2
            decorationImage.setBounds(
                    bounds.left + x,
                    bounds.top + iconY.toInt(),
                    bounds.left + x + iconWidth.toInt(),
                    bounds.top + drawableHeight.toInt() - iconY.toInt()
            )
            decorationImage.draw(canvas)
            canvas.drawText(
                    text,
                    (bounds.left + x + iconWidth + iconTextSpacing),
                    bounds.top + textBounds.height() + textSpacing,
                    textPaint
            )
        }
    }
}
