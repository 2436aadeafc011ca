/*
 * A View that draws a circle centred in its bounds with radius half its width. The paint uses
 * PorterDuff CLEAR mode, so the circle erases the pixels it covers rather than painting the set
 * colour.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class TailorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)


    init {
        paint.color = Color.parseColor("#ffffff")
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width * 0.5f, height * 0.5f, width * 0.5f, paint)
    }
}
