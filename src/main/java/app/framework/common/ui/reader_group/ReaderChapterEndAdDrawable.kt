/*
 * Supplies the sizes, paint and icon that the ReaderAdDrawable base class reads to draw the
 * reader's chapter-end ad bar. The base class draws the bar, and this class only provides its
 * values. The text is measured once, when the object is built, and the result lands in textBounds.
 * The icon is loaded the first time it is read.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.belvenix.app.ui.reader.ReaderAdDrawable
import com.bumptech.glide.load.engine.p_2
import dimension.px
import dimension.sp
import dmw.mangacat.app.R
import layout.TextLayout

/**
 * The chapter end ad bar of the reader: the rounded bar with the ad icon and [text] that
 * ChapterEndAdDrawable draws from these sizes.
 */
class ReaderChapterEndAdDrawable(
    override val context: Context,
    override val layout: TextLayout,
    override val text: String
) : ReaderAdDrawable() {
    /**
     * Kotlin runs property initializers in declaration order. This field must therefore stay above
     * textPaint, whose initializer writes the measured text into it.
     */
    override val textBounds = Rect()
    override val iconBounds = RectF()
    /**
     * The drawable is first read on the first draw, not when the object is constructed.
     */
    override val decorationImage: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end)!!
    }
    override val decorationSize = p_2.s(42)
    override val largeGap = p_2.s(12)
    override val paddingTop = 40f.px
    override val iconWidth = 20f.px
    override val iconHeight = 20f.px
    override val appNameMargin = p_2.s(4)
    override val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f.sp
        // Measured once; the draw reuses these bounds for the whole text.
        getTextBounds(text, 0, text.length, textBounds)
    }
}
