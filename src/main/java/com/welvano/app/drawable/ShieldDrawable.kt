/*
 * Draws a fixed title and, 20 px below it, a fixed message, each centred across the top of its
 * bounds. textPaint measures both strings once at construction. draw and getIntrinsicHeight then
 * reuse those measurements.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.android.billingclient.api.c0_2

class ShieldDrawable : Drawable() {

    @JvmField val titleBounds = Rect()
    @JvmField val messageBounds = Rect()

    @JvmField val title = "Sorry, this chapter has been restricted"
    @JvmField val message = "due to its illegal content."

    /**
     * Fills both text Rects, which works only because titleBounds and messageBounds are declared,
     * and so initialised, above this property.
     */
    @JvmField val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = c0_2.d(14f)
        isLinearText = true
        getTextBounds(title, 0, title.length, titleBounds)
        getTextBounds(message, 0, message.length, messageBounds)
    }

    override fun draw(canvas: Canvas) {
        // getTextBounds gives a negative top (the text rises above its baseline), so subtracting
        // it lines the text's top up with bounds.top; e.g. top -10 puts the baseline at
        // bounds.top+10.
        canvas.drawText(title, ((bounds.width() - titleBounds.width()) / 2f), (bounds.top - titleBounds.top).toFloat(), textPaint)
        canvas.drawText(message, ((bounds.width() - messageBounds.width()) / 2f), bounds.top + titleBounds.height() + 20f - messageBounds.top, textPaint)
    }
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Same layout as draw: title height, the 20 px gap, then the message height.
     */
    override fun getIntrinsicHeight(): Int {
        return titleBounds.height() + (messageBounds.height()) + 20
    }

    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }


}
