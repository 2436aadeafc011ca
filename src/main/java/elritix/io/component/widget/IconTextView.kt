/*
 * Draws one row by hand: an optional icon at the start, the text, an optional chevron arrow and an
 * optional badge at the end. Styled attributes are read once in init. onMeasure then fixes the
 * icon size, which comes from the font height when none is given, fills the badge bounds and
 * stores the content size in measuredBounds. onDraw positions every piece from those rects, so
 * each setter that changes size calls requestLayout before invalidate to get a fresh measure
 * before the next draw. One filterColor is shared by the icon and the badge.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import dmw.mangacat.app.R

/**
 * Label view with an icon at the start, the text after it and a badge at the end
 */
class IconTextView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private var icon: Drawable? = null
    private var badge: Drawable? = null

    private val textSize: Int
    private val gravity: Int
    private val drawablePadding: Int
    private val badgePadding: Int
    private val showArrow: Boolean
    /**
     * A value of zero or less means the width is derived in onMeasure. The derived value is stored
     * here, so later measures reuse it until setIconWidth sets it again.
     */
    private var iconWidth: Int
    private val textPaint: Paint
    var text: CharSequence = ""
        /**
         * The setter gets a different JVM name so it does not clash with the explicit
         * setText(CharSequence) method further down.
         */
        @JvmName("assignText") set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    private val iconBounds: Rect
    /**
     * Holds the content width and height from the last onMeasure; onDraw uses its width to centre
     * the row.
     */
    private val measuredBounds: Rect
    private val badgeBounds: Rect
    /**
     * -1 marks no recorded filter. Opaque white is also -1 as an Int, so setting white counts as
     * no filter for later setIcon and setBadge calls.
     */
    private var filterColor: Int = -1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)

        icon = typedArray.getDrawable(R.styleable.IconTextView_iconSrc)
        badge = typedArray.getDrawable(R.styleable.IconTextView_badgeSrc)
        text = typedArray.getText(R.styleable.IconTextView_android_text) ?: ""
        val textColor = typedArray.getColor(R.styleable.IconTextView_android_textColor, Color.BLACK)
        textSize = typedArray.getDimensionPixelSize(R.styleable.IconTextView_android_textSize, dpToPx(14f))
        gravity = typedArray.getInteger(R.styleable.IconTextView_android_gravity, Gravity.START)
        drawablePadding = typedArray.getDimensionPixelOffset(R.styleable.IconTextView_drawablePadding, dpToPx(8f))
        badgePadding = typedArray.getDimensionPixelOffset(R.styleable.IconTextView_badgePadding, dpToPx(8f))
        showArrow = typedArray.getBoolean(R.styleable.IconTextView_showArrow, false)
        iconWidth = typedArray.getDimension(R.styleable.IconTextView_iconWidth, -1f).toInt()
        val fontFamily = typedArray.getString(R.styleable.IconTextView_fontFamily) ?: ""
        val fontRes = typedArray.getResourceId(R.styleable.IconTextView_fontRes, -1)
        val badgeWidth = typedArray.getDimensionPixelSize(R.styleable.IconTextView_badgeWidth, -1)
        val badgeHeight = typedArray.getDimensionPixelSize(R.styleable.IconTextView_badgeHeight, -1)

        // The tint is applied only when the attribute is present and an icon was inflated. Because
        // it goes through setIconFilterColor, it is also recorded in filterColor.
        if (typedArray.hasValue(R.styleable.IconTextView_iconTintColor) && icon != null) {
            val tintColor = typedArray.getColor(R.styleable.IconTextView_iconTintColor, Color.GRAY)
            setIconFilterColor(tintColor)
        }
        typedArray.recycle()

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = this@IconTextView.textSize.toFloat()
            color = textColor
            if (fontFamily.isNotEmpty()) {
                // fontFamily wins over fontRes when both are set.
                typeface = Typeface.create(fontFamily, Typeface.NORMAL)
            } else if (fontRes != -1) {
                typeface = ResourcesCompat.getFont(context, fontRes)
            }
        }

        iconBounds = Rect()
        measuredBounds = Rect()
        badgeBounds = Rect()

        // An explicit badge size fixes badgeBounds here. Otherwise the rect stays empty and
        // onMeasure fills it from the badge's intrinsic size.
        if (badgeWidth > 0 && badgeHeight > 0) {
            badgeBounds.set(0, 0, badgeWidth, badgeHeight)
        }

        outlineProvider = ViewOutlineProvider.BOUNDS

        // The outline is the view bounds, for shadows, but drawing is not clipped to it.
        clipToOutline = false
    }

    /**
     * Converts dip to pixels
     */
    fun dpToPx(dpValue: Float): Int {
        // For example, 14 dp at density 2.0 gives 28 px, rounded to the nearest int.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            context.resources.displayMetrics
        ).roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save canvas state
        val save = canvas.save()

        // apply gravity
        if (gravity == Gravity.CENTER) {
            // Only exact Gravity.CENTER shifts the content; any other gravity draws from the left.
            // For example, width 300 with content 200 shifts everything by 50 px. The shift also
            // moves the icon, the arrow and the badge.
            val translateBounds = (measuredWidth - measuredBounds.width()) shr 1
            canvas.translate(translateBounds.toFloat(), 0f)
        }

        // draw the icon bitmap
        icon?.let { icon ->
            val iconState = canvas.save()
            icon.bounds = iconBounds
            // Centres the icon inside the padded height. For example, height 48, padding 4 and 4,
            // and icon 24 give (48-8-24)/2 = 8, so the icon top lands at 12.
            val translateBounds =
                (measuredHeight - paddingTop - paddingBottom - iconBounds.height()) / 2
            canvas.translate(paddingStart.toFloat(), paddingTop + translateBounds.toFloat())
            icon.draw(canvas)
            canvas.restoreToCount(iconState)
        }

        // draw the text
        val fontMetricsInt = textPaint.fontMetricsInt
        val distance = fontMetricsInt.bottom - fontMetricsInt.top
        // Baseline = half the view height + half the font box − descent. With height 48, top −30,
        // bottom 8 and descent 7, this gives 24 + 19 − 7 = 36.
        val y =
            (measuredHeight shr 1) + (distance shr 1) - Math.abs(fontMetricsInt.descent).toFloat()
        // The text starts after the icon width and drawablePadding even when no icon is set, so a
        // positive iconWidth still reserves that space.
        canvas.drawText(
            text, 0, text.length,
            paddingStart.toFloat() + drawablePadding + iconWidth,
            y,
            textPaint
        )
        // Two lines meet at a point 20 dp in from the right edge, at mid height, and open
        // leftwards by height/8 to 3/8 and 5/8 of the height. This forms a ">" in the text colour.
        // With height 48, the ends are 6 px left, at y 18 and y 30.
        if (showArrow) {
            textPaint.strokeWidth = 2f
            canvas.drawLine(
                measuredWidth.toFloat() - dpToPx(20f),
                (measuredHeight shr 1).toFloat(),
                (measuredWidth - dpToPx(20f)).toFloat() - measuredHeight / 8,
                (measuredHeight * 3 shr 3).toFloat(),
                textPaint
            )
            canvas.drawLine(
                measuredWidth.toFloat() - dpToPx(20f),
                (measuredHeight shr 1).toFloat(),
                (measuredWidth - dpToPx(20f)).toFloat() - measuredHeight / 8,
                (measuredHeight * 5 shr 3).toFloat(),
                textPaint
            )
        }

        // draw badge
        badge?.let { badge ->
            val badgeState = canvas.save()
            badge.bounds = badgeBounds
            // Right-aligns the badge against paddingEnd and centres it vertically the same way as
            // the icon.
            val translateX = measuredWidth - paddingEnd - badgeBounds.width()
            val translateY = (measuredHeight - paddingTop - paddingBottom - badgeBounds.height()) / 2
            canvas.translate(translateX.toFloat(), translateY + paddingTop.toFloat())
            badge.draw(canvas)
            canvas.restoreToCount(badgeState)
        }

        // restore canvas state
        canvas.restoreToCount(save)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingBottom = paddingBottom
        val paddingTop = paddingTop
        val paddingStart = paddingStart
        val paddingEnd = paddingEnd

        val metricsInt = textPaint.fontMetricsInt
        // Derived size = font box height + 2×4 dp − paddingBottom. For example, at density 1 with
        // top −30, bottom 8 and paddingBottom 4, this gives 38 + 8 − 4 = 42.
        if (icon != null && iconWidth <= 0) {
            iconWidth = Math.abs(metricsInt.bottom - metricsInt.top) +
                    dpToPx(4f) * 2 - paddingBottom
        }
        // The icon is always laid out as a square of iconWidth.
        iconBounds.set(0, 0, iconWidth, iconWidth)
        // paddingEnd is counted here together with paddingStart. The badge width and badgePadding
        // are added to it later.
        val iconLeftSpace = paddingStart + iconWidth.toFloat() + paddingEnd.toFloat()

        val textWidth = iconLeftSpace +
                textPaint.measureText(text, 0, text.length) + drawablePadding

        // measure badge bounds
        if (badgeBounds.isEmpty) {
            badge?.let { badge ->
                val badgeWidth = badge.intrinsicWidth
                val badgeHeight = badge.intrinsicHeight
                badgeBounds.set(0, 0, badgeWidth, badgeHeight)
            }
        }
        // For example, paddings 8 and 8, icon 24, text 100, drawablePadding 8, badgePadding 8 and
        // badge 16 give 140 + 8 + 16 = 164.
        val totalWidth = textWidth.toInt() + badgePadding + badgeBounds.width()

        // Height is the larger of the icon size and the text height, plus vertical padding.
        val totalHeight = paddingTop +
                maxOf(iconWidth, Math.abs(metricsInt.bottom - metricsInt.top)) + paddingBottom

        measuredBounds.set(0, 0, totalWidth, totalHeight)

        // resolveSize keeps these sizes under AT_MOST and UNSPECIFIED specs when they fit, and
        // takes the spec size under EXACTLY.
        setMeasuredDimension(
            View.resolveSize(totalWidth, widthMeasureSpec),
            View.resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    fun setText(text: CharSequence) {
        this.text = text
        requestLayout()
        invalidate()
    }

    fun setTextColor(@ColorInt color: Int) {
        textPaint.apply {
            // reset() drops the typeface and anti-alias flag; they are set again with the color
            // and text size.
            val currentTypeface = typeface
            reset()
            isAntiAlias = true
            typeface = currentTypeface
            setColor(color)
            textSize = this@IconTextView.textSize.toFloat()
        }
        // reset() also clears the stroke width; onDraw sets it again before drawing the arrow.
        requestLayout()
        invalidate()
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        // A resource id of 0 is ignored and leaves the current icon in place.
        if (iconResId != 0) setIcon(context.getDrawable(iconResId))
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        // A null icon is accepted; the filter color is applied only to a non-null icon.
        if (filterColor != -1) this.icon?.setColorFilter(LightingColorFilter(0x00000000, filterColor))
        requestLayout()
        invalidate()
    }

    fun setIconFilterColor(@ColorInt color: Int) {
        // With a multiplier of 0 and an add of the color, every RGB channel becomes the flat color
        // while alpha is kept. The icon shape is therefore painted in one solid color.
        icon?.setColorFilter(LightingColorFilter(0x00000000, color))
        filterColor = color
    }

    fun setIconTintColor(@ColorInt color: Int) {
        // Unlike setIconFilterColor, this does not record filterColor, so a later setIcon drops
        // it. SRC mode paints the filter color in place of the icon's own pixels.
        icon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
    }

    fun setIconWidth(width: Int) {
        iconWidth = width
        requestLayout()
        invalidate()
    }

    fun setBadge(@DrawableRes badgeResId: Int) {
        if (badgeResId != 0) {
            badge = context.getDrawable(badgeResId)
            // The badge reuses whatever filterColor was last recorded, whether it came from the
            // icon or from the badge setter.
            if (filterColor != -1) badge!!.setColorFilter(LightingColorFilter(0x00000000, filterColor))
            requestLayout()
            invalidate()
        }
    }

    fun setBadgeFilterColor(@ColorInt color: Int) {
        badge?.setColorFilter(LightingColorFilter(0x00000000, color))
        // This writes the shared field, so a later setIcon applies the badge color to the new icon
        // as well.
        filterColor = color
    }
}
