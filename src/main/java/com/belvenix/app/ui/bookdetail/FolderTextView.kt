/*
 * Shows text cut to foldLine lines with an unFoldText marker, or in full with foldText appended,
 * and puts foldClickSpan over the displayed text. setText records fullText and clears layoutDone;
 * the next onDraw lays out fullText at the inner width. When the text runs past foldLine lines,
 * onDraw uses truncateToFold and compareToFoldLine to binary-search for the prefix that ends
 * exactly on the last folded line. onMeasure then limits the collapsed height to those lines.
 */
package com.belvenix.app.ui.bookdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import dmw.mangacat.app.R.styleable as StyleableIds

class FolderTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context,attrs,0){

    //行间距的倍数
    private var lineSpacingMultiplier = 1.2f
    private var lineSpacingExtra = 0.0f

    var isExpanded = false
    var foldText: String?  = null        // 折叠的文字
        set(value) {
            // These setters only invalidate and leave layoutDone set, so a changed marker or
            // colour appears only after setText or setExpand forces a rebuild.
            field = value
            super.invalidate()
        }
    var unFoldText: String? = null      // 展开的文字
        set(value) {
            field = value
            super.invalidate()
        }
    var foldLine: Int = 0               // 折叠显示的行数
        set(value) {
            field = value
            super.invalidate()
        }
    var tailColor:Int = 0               // 处理尾部 展开、折叠颜色
        set(value) {
            field = value
            super.invalidate()
        }

    private var disableTouch = false

    fun setDisableTouche(disableTouch: Boolean) {
        this.disableTouch = disableTouch
    }

    var isInternalUpdate = false
    var foldListener : BookDetailCallbacks? = null

     fun setExpand(isExpanded: Boolean) {
        // Clearing layoutDone makes the next onDraw rebuild the text, and requestLayout lets
        // onMeasure apply or lift the collapsed height.
        this.isExpanded = isExpanded
        layoutDone = false
        requestLayout()
    }
    var layoutDone = false
    var canFoldAgain: Boolean = false // 是否可以重复折叠
        set(value) {
            field = value
            super.invalidate()
        }


    /**
     * onDraw attaches this span across the displayed text, and LinkMovementMethod routes taps on
     * it to the span.
     */
    private val foldClickSpan = ExpandToggleSpan(this)

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.FolderTextView)
        // Missing attributes fall back to a one-character blank marker, two folded lines, a gray
        // tail and refolding allowed. foldLine below 1 is rejected because getLineEnd(foldLine -
        // 1) needs a real line.
        foldText = ta.getString(3) ?: "　"
        unFoldText = ta.getString(6) ?: "　"
        foldLine = ta.getInt(2, 2)
        if (foldLine < 1) throw RuntimeException("foldLine must not less than 1")

        tailColor = ta.getColor(5, Color.GRAY)
        canFoldAgain = ta.getBoolean(0, true)

        ta.recycle()


    }

    var fullText: String? = null
        private set

    private fun setDrawableLeft(resId: Int) {

        //给图片设置大小,CompoundDrawables必须设置bounds才能显示出来
        val drawableResId = ContextCompat.getDrawable(context,resId)
        drawableResId?.setBounds(0, 0, drawableResId.minimumWidth, drawableResId.minimumHeight)

        //设置图片在文本的左侧
        setCompoundDrawables(drawableResId, null, null, null)
    }


    /**
     * 二分法查找时，判断截取位置是否恰好落在折叠行的末尾
     */
    fun compareToFoldLine(index: Int, text: String?): Int {
        // Needs a measured view, because createLayout returns a layout only for a positive inner
        // width. Example with foldLine 2: the marked prefix fills 2 lines and one extra character
        // still fits in 2, so the result is -1 and the search moves toward longer prefixes.
        val subString = text!!.substring(0,index)
        val linesString = subString + "... " + unFoldText
        val lineCount = createLayout(linesString)!!.lineCount
        val linesPlus = linesString + "A"
        val lineCountPlus = createLayout(linesPlus)!!.lineCount

        return if (lineCount != foldLine || lineCountPlus != foldLine + 1) {
            if (lineCount > foldLine) 1 else -1// 行数大于预期行数返回1，否则返回-1；恰好落在折叠行末尾返回0
        } else 0
    }

    /**
     * TextView绘制对应内容是否超过预期的行数
     */
    fun exceedsFoldLine(): Boolean {
        // With no width yet the layout is null and counts as zero lines.
        val textLayout = createLayout(fullText)
        val textLayoutLineCount = textLayout?.lineCount ?: 0
        return textLayoutLineCount > foldLine
    }

    /**
     * 创建对应的 StaticLayout对象
     * @param content 文本内容
     * @return StaticLayout 或者 null
     */
    fun createLayout(content: String?): StaticLayout? {
        // Uses the spacing values that setLineSpacing stores, so trial layouts wrap like the drawn
        // text.
        val availableWidth = measuredWidth - paddingLeft - paddingRight

        if (availableWidth > 0) {
            return StaticLayout(content, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, true)
        }
        return null
    }

    /**
     * （查找）获取对应的文本
     * @param text 原文本内容
     * @return 裁剪后的内容
     */
    fun truncateToFold(text: String?): String {

        var low = 0
        var high = text!!.length - 1
        var mid = low + high / 2

        var compareResult = compareToFoldLine(mid, text)

        //二分法查找索引位置
        while (compareResult != 0 && high > low) {
            // The loop stops at an exact fit or when the bounds meet; in the second case
            // compareResult may still be nonzero and the fallback below runs.
            if (compareResult > 0) {
                high = mid - 1
            } else if (compareResult < 0) {
                low = mid + 1
            }
            mid = (low + high) / 2
            compareResult = compareToFoldLine(mid, text)
        }

        //传入的的文字行数和索引之后得到的行数一致返回的字符串是索引之前的字符 + " 展开"，
        if (compareResult == 0) {
            val linesString = text.substring(0, mid)
            return linesString + "... " + unFoldText
        }

        //否则尝试原来的字符串 + "... " + 展开的文字
        var linesStringPlus = text + "... " + unFoldText

        val layoutPlus = createLayout(linesStringPlus)!!

        //如果大于预期行数，则寻找合适的行数
        if (layoutPlus.lineCount > foldLine) {
            val lastSpLit = layoutPlus.getLineEnd(foldLine - 1)
            val compareIndex = if (text.length < lastSpLit) text.length else lastSpLit

            //可截取的内容不足时只显示展开的文字
            if (compareIndex <= 1) {
                return "... $unFoldText"
            }

            val appropriateLineString = text.substring(0, compareIndex - 1)

            //从头查找符合条件的
            return truncateToFold(appropriateLineString)
        }
        return linesStringPlus

    }


    override fun onDraw(canvas: Canvas) {
        measuredHeight
        if (!layoutDone) {
            // 获取展开后的文本
            val layout = createLayout(fullText)!!
            if (layout.lineCount <= foldLine) {
                // 文本内容小于foldLine行,不处理
                setText(fullText)
            } else {
                var tempSpan = SpannableString(fullText)
                if (isExpanded) {
                    if (canFoldAgain) {
                        // When canFoldAgain is false, tempSpan stays the plain full text with no
                        // click span, so the expanded view cannot be folded back.
                        val builtString = fullText + foldText
                        val colorIndex = builtString.length - foldText!!.length
                        val colorLen = builtString.length

                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_top_arrow)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tempSpan = SpannableString(builtString)
                        // 尾部文字靠右对齐
                        tempSpan.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),colorIndex,colorIndex+1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tempSpan.setSpan(foldClickSpan,0,colorLen,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                } else {
                    // 获取折叠后的文本
                    val subPointString = fullText

                    System.currentTimeMillis()
                    val foldContent = truncateToFold(subPointString)
                    System.currentTimeMillis()

                    val colorLen = foldContent.length

                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_expand)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                    tempSpan = SpannableString(foldContent)

                    tempSpan.setSpan(foldClickSpan,0,colorLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Flags the setText below as internal, so fullText keeps the original text rather
                // than the marked-up one.
                isInternalUpdate = true
                setText(tempSpan)
                movementMethod = LinkMovementMethod.getInstance()
            }

        }

        super.onDraw(canvas)
        // Later redraws skip the search until setText or setExpand clears this flag.
        layoutDone = true
        isInternalUpdate = false
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isExpanded) {
            // Applies only while collapsed. If the layout has more than foldLine lines, the height
            // is recomputed from the text up to the end of line foldLine, plus padding. Before the
            // first layout exists, the size set by super stays.
            val textLayout = layout ?: return
            if (foldLine < textLayout.lineCount) {
                val lineEnd = textLayout.getLineEnd(foldLine - 1)
                if (lineEnd > 0) {
                    val layout = createLayout(getText().subSequence(0, lineEnd).toString()) ?: return
                    val w = measuredWidth
                    setMeasuredDimension(w, layout.height + paddingTop + paddingBottom)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With touch disabled, events go unconsumed, so neither the view nor the click span
        // reacts.
        return if (disableTouch) false else super.onTouchEvent(event)
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingExtra = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // An empty fullText lets any text through; otherwise only external calls replace it.
        if (TextUtils.isEmpty(fullText) || !isInternalUpdate) {
            layoutDone = false
            fullText = text.toString()
        }
        super.setText(text, type)
    }

}
