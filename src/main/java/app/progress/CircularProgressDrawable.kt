/*
 * Draws a ring of dotCount filled circles whose radii stagger around the ring and shift over time,
 * forming a spinning indicator. onBoundsChange sizes the dots, draw lays them out by rotating the
 * canvas, and run advances the shared dotOffset each frame. start begins a self-rescheduling frame
 * loop that runs until stop.
 */
package app.progress

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.min

class CircularProgressDrawable(val colors: ColorStateList) : Drawable(), Animatable, Runnable {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var running = false
    /**
     * Uptime of the previous frame, so run can scale its step by real elapsed time.
     */
    var lastFrameTime: Long = 0
    val frameDelay = 15
    val dotCount = 10

    var currentColor = 0
    var dotRadius = 1f
    /**
     * Phase of the size wave, kept in [0, dotRadius) by run.
     */
    var dotOffset = 0f
    val frameBounds = Rect()

    init {
        paint.style = Paint.Style.FILL
        currentColor = colors.defaultColor
    }

    override fun draw(canvas: Canvas) {
        val paint = paint
        paint.color = currentColor

        val dotCount = dotCount.toFloat()
        val inc = 360f / dotCount
        val offsetInc = dotRadius / dotCount

        canvas.save()
        canvas.translate(bounds.width() / 2f, 0f)
        for (i in 0 until dotCount.toInt()) {
            // Rotations accumulate around the bounds' vertical centre, so with ten dots dot i sits
            // at (i+1)*36 degrees.
            canvas.rotate(inc, 0f, (bounds.height() / 2).toFloat())
            // Each dot lags the previous one by dotRadius/10, so sizes step down around the ring.
            val displayOffset = abs(dotOffset + dotRadius - i * offsetInc) % dotRadius
            val radius = dotRadius - displayOffset
            canvas.drawCircle(0f, dotRadius, radius, paint)
        }
        canvas.restore()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun isStateful(): Boolean {
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val contentSize = min(bounds.width(), bounds.height())
        frameBounds[bounds.left, bounds.top, bounds.left + contentSize] = bounds.top + contentSize

        // Size the dots so neighbouring dots on the ring do not overlap
        val heightValue = frameBounds.width() / 2
        val tempValue = 2.0
        // Chord between neighbouring ring points on a unit circle, about 0.618 for ten dots.
        val chordLength = Math.sqrt(tempValue - Math.cos(Math.PI * 2 / dotCount) * tempValue)
        // For example, width 100 gives 50*0.618/2.618*0.7, about 8.3 px.
        dotRadius = (0.7 * (heightValue * chordLength / (tempValue + chordLength))).toFloat()

        invalidateSelf()
    }

    override fun onStateChange(state: IntArray): Boolean {
        // Unmatched states keep the current colour, and a redraw is requested only on change.
        val color = colors.getColorForState(state, currentColor)
        if (color != currentColor) {
            currentColor = color
            invalidateSelf()
            return true
        }
        return false
    }

    override fun run() {
        val frameTime = SystemClock.uptimeMillis()
        val elapsed = frameTime - lastFrameTime
        lastFrameTime = frameTime
        // The phase gains dotRadius/60 per 15 ms, so one cycle takes about 900 ms.
        dotOffset = (dotRadius / 60 * elapsed / frameDelay + dotOffset) % dotRadius
        scheduleSelf(this, frameTime + frameDelay)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun start() {
        if (running) return
        running = true
        // Resetting the timestamp stops the first frame from jumping by the time spent stopped.
        lastFrameTime = SystemClock.uptimeMillis()
        scheduleSelf(this, 0)
        invalidateSelf()
    }

    override fun stop() {
        if (!running) return
        unscheduleSelf(this)
        running = false
        invalidateSelf()
    }
}
