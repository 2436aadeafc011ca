/*
 * Lays out a string into word runs and lines with TextLayoutSteps and draws them, with optional
 * first-line indent, justification and a line limit whose last line ends in an ellipsis. init
 * reads the styled attributes. onMeasure re-segments the text only when layoutDirty is set,
 * measures the words and groups them into lines for the content width. It then lays them out in
 * one unbounded page and sizes the height to maxLines or to the full page. onDraw only paints the
 * layoutPage and textLines that the last measure produced. Setters that change line breaking
 * request layout, while color and justify only redraw.
 */
package group.deny.reader.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import dmw.mangacat.app.R
import typesetting.TextLine
import typesetting.TextPage
import typesetting.TextRun
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.spongycastle.i18n.TextLayoutSteps

@SuppressLint("AppCompatCustomView")
class PlainTextView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private var textColor: Int
    private var textSize: Float

    private val lineSpacingExtra: Int
    private val paragraphSpacingExtra: Int

    private var indent: Boolean
    private var justify: Boolean

    /**
     * A value of -1, the default, means no limit. A negative value never equals a line index, so
     * onDraw draws every line.
     */
    private var maxLines: Int

    private var text: String = ""
    private var lang: String = ""

    /**
     * The distance from ascent to descent, without leading. It is recomputed in onMeasure because
     * setTextSize changes the paint.
     */
    private var lineHeight: Float = 0f

    private var textParagraphs: List<TextRun> = emptyList()
    private var textLines: List<TextLine> = emptyList()
    private var layoutPage: TextPage = TextPage()
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val badgePaint = Paint()
    /**
     * Only init and setText set this flag; onMeasure clears it after re-segmenting.
     */
    private var layoutDirty: Boolean = false

    /**
     * Returns the width of a fixed two-character sample in the current paint, so the indent scales
     * with the text size. Both onMeasure and onDraw use it, which keeps line breaking and drawing
     * in agreement.
     */
    private fun getIndentWidth(): Float {
        if (indent) {
            return paint.measureText("缩进")
        }
        return 0f
    }

    init {
        // Defaults when an attribute is absent: 14 sp text, 2 dp line and paragraph spacing,
        // justify on, indent off, and a line limit of -1.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlainTextView)
        textColor =
            typedArray.getColor(R.styleable.PlainTextView_android_textColor, Color.BLACK)
        textSize = typedArray.getDimension(
            R.styleable.PlainTextView_android_textSize,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                Resources.getSystem().displayMetrics
            ) + 0.5f)
        )
        lineSpacingExtra = typedArray.getDimensionPixelSize(
            R.styleable.PlainTextView_android_lineSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )
        paragraphSpacingExtra = typedArray.getDimensionPixelSize(
            R.styleable.PlainTextView_ptv_paragraphSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )
        text = typedArray.getText(R.styleable.PlainTextView_android_text)?.toString() ?: ""
        indent = typedArray.getBoolean(R.styleable.PlainTextView_ptv_indent, false)
        justify = typedArray.getBoolean(R.styleable.PlainTextView_ptv_justify, true)
        maxLines = typedArray.getInt(R.styleable.PlainTextView_android_lines, -1)
        typedArray.recycle()
        layoutDirty = true
        paint.color = textColor
        paint.textSize = textSize
        val fm = paint.fontMetrics
        lineHeight = abs(fm.ascent - fm.descent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingX = paddingLeft.toFloat()
        val paddingY = paddingTop.toFloat()
        // Uses the same content width that onMeasure grouped the lines with, so the justification
        // gaps fill exactly the space the breaking assumed.
        val width: Int = measuredWidth - paddingLeft - paddingRight
        canvas.save()
        // Translating the canvas lets line.top and posX be relative to the content area inside the
        // padding.
        canvas.translate(paddingX, paddingY)
        for ((index, line) in layoutPage.lines.withIndex()) {
            if (index == maxLines) {
                break
            }
            val fixedWidth: Float = width.toFloat()
            val indentWidth: Float = getIndentWidth()
            // The ellipsis path runs only when a limit is set, this is the last allowed line, and
            // the text has more lines than that limit.
            if (maxLines > 0 && maxLines - 1 == index && maxLines < textLines.size) {
                var posX: Float = 0f
                // Unlike the other branch, this spreads the spare width over every gap between
                // runs (runs minus one), whatever the runs' spaceAfter values.
                val spaceWidth: Float =
                    if (line.isLast.not() && justify) {
                        (fixedWidth - line.contentWidth) / (line.runs.size - 1)
                    } else {
                        0f
                    }
                // Adding |ascent| to line.top moves the baseline below the line's top edge.
                var posY: Float = abs(paint.ascent())
                // 绘制临界行
                posY += line.top
                val ellipsisWidth: Float = paint.measureText("…") // 省略号 …
                for ((wordIndex, run) in line.runs.withIndex()) {
                    if (run.indent) {
                        posX += indentWidth
                    }
                    val wordEnd = run.length
                    // The last run is drawn only if it and the ellipsis both fit. For example,
                    // with width 300, posX 250 and an ellipsis of 12, a 30 px run gives 292 and is
                    // drawn, while a 45 px run gives 307 and is dropped, leaving the ellipsis at
                    // 250.
                    if (wordIndex == line.runs.size - 1) {
                        if (posX + ellipsisWidth + run.width <= fixedWidth) {
                            canvas.drawText(text, run.start, run.start + wordEnd, posX, posY, paint)
                            posX += run.width
                        }
                        canvas.drawText("…", posX, posY, paint)
                    } else {
                        canvas.drawText(text, run.start, run.start + wordEnd, posX, posY, paint)
                        posX += run.width + spaceWidth
                    }
                }
            } else {
                var posX: Float = 0f
                // Empty lines draw nothing, but the following lines keep their own line.top, so
                // the vertical space stays.
                if (line.runs.isEmpty()) {
                    continue
                }
                val lastHasHyphenated = line.runs.last().hyphenated
                val spaceWidth: Float =
                    if (line.isLast.not() && justify) {
                        // Justification spreads the spare width over gaps after runs with
                        // spaceAfter. Example: width 300, content 260, 4 gaps gives 10 px each.
                        // When the line ends in a hyphen, TextLayoutSteps.hyphenWidth is taken off first.
                        val spaceCount: Int = line.runs.count { it.spaceAfter }
                        var textWidth: Float = fixedWidth
                        val contentWidth: Float = line.contentWidth
                        if (lastHasHyphenated) {
                            textWidth -= TextLayoutSteps.hyphenWidth
                        }
                        (textWidth - contentWidth) / spaceCount
                    } else {
                        0f
                    }
                var posY: Float = abs(paint.ascent())
                // 绘制其余行
                posY += line.top
                for (run in line.runs) {
                    if (run.indent) {
                        posX += indentWidth
                    }
                    val wordEnd = run.length
                    // Draws from the run's own text at offset 0, whereas the ellipsis path slices
                    // the view's text using run.start.
                    canvas.drawText(run.text, 0, wordEnd, posX, posY, paint)
                    // Only runs marked spaceAfter receive the justification gap, so runs without
                    // it stay joined to the next run.
                    if (run.spaceAfter) {
                        posX += run.width + spaceWidth
                    } else {
                        posX += run.width
                    }
                }
                if (lastHasHyphenated) {
                    canvas.drawText("-", posX, posY, paint)
                }

            }
        }
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        lineHeight = abs(fm.ascent - fm.descent)
        if (layoutDirty) {
            // For "th" an empty language is passed to segmentation; every other value is passed
            // through unchanged.
            textParagraphs = if (lang == "th") {
                TextLayoutSteps.getWordSegments(text, "")
            } else {
                TextLayoutSteps.getWordSegments(text, lang)
            }
            layoutDirty = false
        }
        // Words are measured again on every measure, even when the segments are cached, so a new
        // text size changes their widths.
        TextLayoutSteps.measureWords(textParagraphs, paint)
        var horizontalMaxWidth: Float = 0f
        var currentWidth: Float = 0f
        // The natural width is the widest paragraph: runs of 40 and 60 ending a paragraph, then 30
        // ending another, give 100.
        for (word in textParagraphs) {
            currentWidth += word.width
            if (word.paragraphEnd) {
                horizontalMaxWidth = max(horizontalMaxWidth, currentWidth)
                currentWidth = 0f
            }
        }
        // One indent width and the horizontal padding are added; resolveSize then caps the result
        // under AT_MOST or replaces it under EXACTLY.
        val size: Int = (horizontalMaxWidth + getIndentWidth() + paddingLeft + paddingRight).toInt()
        val measuredWidth: Int = resolveSize(size, widthMeasureSpec)
        val width: Int = measuredWidth - paddingLeft - paddingRight

        // 对于程序来说，填充的内容应该是原始尺寸，同时为之后页面渲染做准备
        // 使用一个不限制高度的Page对象绘制所有行，通过计算高度得到maxLines行的位置
        textLines = TextLayoutSteps.groupWordsIntoLines(textParagraphs, getIndentWidth(), width.toFloat())
        var outputHeight: Float = 0f
        // A top of 0 and a height of Float.MAX_VALUE let every line fit on the first page, so
        // pages[0] holds the whole text.
        val pages = TextLayoutSteps.layoutLines(
            0f,
            Float.MAX_VALUE,
            textLines,
            lineHeight,
            lineSpacingExtra.toFloat(),
            paragraphSpacingExtra.toFloat(),
        )
        if (pages.isNotEmpty()) {
            layoutPage = pages[0]
            // With a limit, the height is the top of the last shown line plus one line height. For
            // maxLines 3 with tops 0, 30 and 60 and a line height of 20, the height is 80.
            if (maxLines > 0) {
                val endLineIndex: Int = min(maxLines, textLines.size)
                val endLineTop = layoutPage.lines[endLineIndex - 1].top
                val fm = paint.fontMetrics
                val endLineHeight = abs(fm.ascent - fm.descent)
                outputHeight = endLineTop + endLineHeight
            } else {
                outputHeight = layoutPage.height
            }
        }
        val measuredHeight: Int =
            resolveSize((outputHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Indent changes line widths, so a new layout is needed; justify only changes the gaps drawn
     * in onDraw.
     */
    fun setIndent(indent: Boolean) {
        this.indent = indent
        requestLayout()
        invalidate()
    }

    fun setJustify(justify: Boolean) {
        this.justify = justify
        invalidate()
    }

    /**
     * Requests a new measure, but segmentation in onMeasure reruns only when layoutDirty is set.
     */
    fun setLang(lang: String) {
        this.lang = lang
        requestLayout()
        invalidate()
    }

    /**
     * Does nothing when the limit is unchanged, which avoids a redundant layout pass.
     */
    fun setLines(lines: Int) {
        if (lines != maxLines) {
            maxLines = lines
            requestLayout()
            invalidate()
        }
    }

    fun setText(text: String) {
        this.text = text
        layoutDirty = true
        requestLayout()
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        paint.color = color
        invalidate()
    }

    /**
     * A new measure recomputes lineHeight and the word widths for the new size.
     */
    fun setTextSize(size: Float) {
        textSize = size
        paint.textSize = size
        requestLayout()
        invalidate()
    }

    fun setText(resId: Int) {
        val res: String = context.getString(resId)
        setText(res)
    }


}
