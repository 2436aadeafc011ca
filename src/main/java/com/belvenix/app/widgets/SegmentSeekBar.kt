/*
 * Draws a bar split into progressMax equal segments with the first progress of them filled, and
 * lets a drag or a tap pick the segment under the finger. The constructor reads colors and sizes
 * from styled attributes. onDraw paints the track, the fill and the dividers from the shared
 * progress and progressMax fields, and onTouchEvent maps the finger's x position to a segment
 * number that it hands to setProgress. A drag takes the gesture from the parent only after it
 * moves horizontally past the touch slop, and setProgress keeps progress within 1..progressMax and
 * reports each change.
 */
package com.belvenix.app.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.ui.widgets.SeekListener
import resources.StyleableIds
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SegmentSeekBar(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    //downX和downY分别为手指按下屏幕一瞬间的x坐标和y坐标
    private var downX = 0f
    private var downY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressMax = 5
    private var progress = 1
    private var trackColor = Color.GRAY
    private var progressColor = Color.WHITE
    private var dividerColor = Color.LTGRAY
    private val rect = RectF()
    private var seekListener: SeekListener? = null
    private val touchSlop: Int

    // 进度条圆角半径
    private val cornerRadius: Int

    //分隔条宽度
    private val dividerWidth: Int
    /**
     * Stays IDLE until a move qualifies as horizontal, then holds TOUCH_HORIZONTAL until an up or
     * any other action resets it.
     */
    private var dragState = 0

    init {
        paint.style = Paint.Style.FILL
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        val typeArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.SegmentSeekBar,
            0,
            0
        )
        // Values are read by index within StyleableIds.SegmentSeekBar; progress is raised to at
        // least 1, while progressMax is used as given.
        progressMax = typeArray.getInt(0, 5)
        progress = typeArray.getInt(1, 1)
        progress = max(progress, 1)
        trackColor = typeArray.getColor(
            7,
            Color.GRAY
        )
        cornerRadius = typeArray.getDimensionPixelSize(
            9,
            0
        )
        progressColor = typeArray.getColor(
            8,
            Color.WHITE
        )
        dividerColor = typeArray.getColor(
            10,
            Color.LTGRAY
        )
        dividerWidth = typeArray.getDimensionPixelSize(
            11,
            0
        )
        typeArray.recycle()
    }

    fun setColors(progressColor: Int, trackColor: Int, dividerColor: Int) {
        this.progressColor = progressColor
        this.trackColor = trackColor
        this.dividerColor = dividerColor
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

    fun getProgressMax(): Int {
        return progressMax
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.xfermode = null
        paint.color = trackColor
        // The track covers the whole view, and the fill then spans width / progressMax * progress;
        // for example, width 500, progressMax 5 and progress 3 give a fill 300 px wide.
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        rect[0f, 0f, width.toFloat() / progressMax * progress] = height.toFloat()
        paint.color = progressColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.color = dividerColor
        // progressMax - 1 dividers sit on the segment boundaries over both track and fill;
        // dividerWidth / 2 is integer division, so a 5 px divider starts 2 px left of its
        // boundary.
        for (i in 1 until progressMax) {
            val baseLeft = width.toFloat() / progressMax * i - dividerWidth / 2
            canvas.drawRect(
                baseLeft,
                0f,
                baseLeft + dividerWidth,
                height.toFloat(),
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = true
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // width / progressMax is integer division: width 500 and progressMax 5 give 100 px
                // per segment, so x = 250 maps to 2 + 1 = segment 3.
                val msb = (event.x / (width / progressMax)).toInt() + 1
                if (msb != progress) {
                    setProgress(msb)
                    seekListener?.onSeek(progress)
                }
                dragState = State.IDLE
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves made before the drag is judged horizontal return false, while ACTION_DOWN
                // returns true so the view keeps receiving the gesture.
                if (dragState == State.IDLE) {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    //表示如果x轴滑动的距离大于touchslop且大于y轴滑动的距离，那么就将执行滑动
                    if (dx > touchSlop && dx > dy) {
                        dragState = State.TOUCH_HORIZONTAL
                        //通知父控件不要干扰
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (dragState == State.TOUCH_HORIZONTAL) {
                    val msb0 = (event.x / (width / progressMax)).toInt() + 1
                    if (msb0 != progress) {
                        setProgress(msb0)
                    }
                } else {
                    handled = false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            else -> {
                dragState = State.IDLE
                parent.requestDisallowInterceptTouchEvent(false)
                handled = false
            }
        }
        return handled
    }

    fun setOnSeekListener(onSeekListener: SeekListener) {
        seekListener = onSeekListener
    }

    fun setProgress(prog: Int) {
        // Clamps to 1..progressMax, so 0 becomes 1 and 9 with progressMax 5 becomes 5; an
        // unchanged value neither redraws nor reports.
        val p = max(min(prog, progressMax), 1)
        if (p != progress) {
            progress = p
            postInvalidate()
            if (seekListener != null) {
                seekListener!!.onSeek(progress)
            }
        }
    }

    private class State {
        companion object {
            const val IDLE = 0
            const val TOUCH_HORIZONTAL = 1
        }
    }
}

/** The filled segment count as a property for callers outside the class (getProgress/setProgress). */
var SegmentSeekBar.progress: Int
    get() = getProgress()
    set(value) = setProgress(value)

/** The segment count as a property for callers outside the class (getProgressMax). */
val SegmentSeekBar.progressMax: Int
    get() = getProgressMax()
