/*
 * Renders one reader page as a FrameLayout and holds the selection and comment state for it.
 * onDraw builds the page in a fixed order: the background, the header title and chapter progress,
 * the clock and battery, then the chapter title lines, and then the body for the current
 * PageStyle, which holds the text, comment badges, selection highlight, chapter-end decoration or
 * ad. After that it attaches a lazily created ExtraView child when the factory gives a nonzero
 * style value, and draws an edge shadow. Most setters only invalidate once both mViewWidth and
 * mViewHeight are positive, so a page that has not been given a size never redraws. updatePageItem
 * swaps the content in and recycles the old extra view.
 */
package com.welvano.app.view

import a7.dp
import a7.dpF
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import app.framework.common.ui.reader_group.drawable.ScrimDrawable as IconBookmarkDrawable
import com.belvenix.app.ui.reader.ReaderAdDrawable
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable as CommentBgDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.ShieldDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import layout.TextLayout
import typesetting.TextLine
import typesetting.TextPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import app.style.PageStyleHandler as ExtraViewFactory
import app.reader.page.PageItem
import zb.NoAnimationRender
import zb.PageRender

/**
 * Paper(reader page)
 */
@SuppressLint("ViewConstructor")
class PageView(
    val mLayout: TextLayout,
    context: Context,
    var currentPageItem: PageItem,
) : FrameLayout(context) {

    /**
     * Width available for text, computed on first use from the layout width minus both paddings
     * and kept afterwards. A later padding change is not reflected.
     */
    private val mTextWidth by lazy {
        mLayout.width - mLayout.config.leftPadding() - mLayout.config.rightPadding()
    }

    /**
     * Height of one body line, cached on first use. It is used for hit tests, badge centring and
     * the selection highlight.
     */
    private val mLineHeight by lazy { mLayout.paints.lineHeight() }

    /**
     * Black at decreasing alpha down to fully transparent, used for the left-to-right edge shadow.
     */
    private val shadowColors = intArrayOf(0x4A000000, 0x19000000, 0x00000000)

    /**
     * Only the type of the render matters here: with a NoAnimationRender, onDraw adds the edge
     * shadow.
     */
    var render: PageRender = NoAnimationRender()

    /**
     * True only on the last page of a CONTENT chapter. For example, with pageSize 5, only
     * pageIndex 4 is an end page. It is recomputed in updatePageItem.
     */
    var endPage: Boolean

    /**
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default, and every bit
     * of page content is painted there.
     */
    init {
        setWillNotDraw(false)
        // The tag is "chapterId + pageIndex", for example "12 + 3", and it is rewritten whenever
        // the page item changes.
        tag = "${currentPageItem.chapterId} + ${currentPageItem.pageIndex}"
        endPage = currentPageItem.pageStyle == PageStyle.CONTENT && currentPageItem.pageIndex == currentPageItem.pageSize - 1
    }

    /**
     * Created on first use with the theme's end-line colour. Its percent comes from
     * setBatteryLevel.
     */
    private val mBatteryDrawable by lazy {
        BatteryDrawable().apply {
            paint.color = mLayout.config.theme.customEndLineColor()
            invalidateSelf()
        }
    }

    private val mShieldDrawable by lazy {
        ShieldDrawable()
    }

    /**
     * Redraw only on a real change and only once the view is sized. When set, onDraw paints the
     * shield drawable instead of the text and returns early.
     */
    var shield = false
        set(value) {
            if (field != value) {
                field = value
                // Skipping invalidate on an unsized view avoids drawing with zero bounds before
                // the layout has been given dimensions.
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    var showParagraphComments = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    var checkMode = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * The width used by onMeasure. Layout is requested only once both dimensions are positive, so
     * setting the width and then the height triggers a single requestLayout.
     */
    var mViewWidth = 0
        set(value) {
            field = value
            if (value > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }

    var mViewHeight = 0
        set(value) {
            field = value
            if (mViewWidth > 0 && value > 0) {
                requestLayout()
            }
        }

    var extraView: ExtraView? = null
    /** The page's extra view (the payment, unlock or login content shown on it), null on a content page. */
    val contentView: ExtraView? get() = extraView

    /**
     * When a non-null factory is set on a sized page, the page redraws so that onDraw can create
     * the extra view. recycle sets it to null, which makes the style value 0 and stops that
     * creation.
     */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            field = value
            if (mViewWidth > 0 && mViewHeight > 0 && value != null) {
                invalidate()
            }
        }

    /**
     * Kept in sync with the current extra view's dispatch flag. A view created later copies it in
     * onDraw.
     */
    var extraViewDispatch = false
        set(value) {
            if (field != value) {
                field = value
                extraView?.dispatch = value
            }
        }

    /**
     * Zero-based paragraph index of the selection, where -1 means nothing is selected.
     */
    private var mSelectedParagraph: Int = -1

    /**
     * Zero-based paragraph index whose comment was clicked, where -1 means none. It is set through
     * clickedCommentParagraph.
     */
    private var mClickedCommentParagraph: Int = -1

    private val timeBounds = Rect()

    private val progressBounds = Rect()

    private val mShadowDrawable: GradientDrawable by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            shadowColors
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0f, 5f)
        }
    }

    private val endBookNameColor by lazy {
        Color.parseColor("#333333")
    }

    private val mEndBookNamePaint by lazy {
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            isDither = true
            isLinearText = false
            isSubpixelText = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            textSkewX = -0.25f
            color = endBookNameColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
        }
    }

    private val endLineColor by lazy {
        Color.parseColor("#1a000000")
    }

    private val mEndLinePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = endLineColor
        }
    }

    /**
     * Rebuilt on every draw: it is cleared at the start of onDraw, and it gets the page position
     * when the bookmark icon is drawn.
     */
    val currentBookmarkPosition: MutableSet<Int> = mutableSetOf()

    /**
     * Cache of comment badge rects keyed by paragraph index. A rect is computed on the first draw
     * and reused afterwards, so it has to be cleared if line positions change.
     */
    val paragraphRects = mutableMapOf<Int, Rect>()

    /** Half the extra line spacing: a tap this far above or below a line still hits it. */
    val lineMargin: Float get() = mLayout.config.lineSpaceExtra / 2f

    /**
     * One-based form of the clicked paragraph, so 0 means none. For example, an internal index of
     * 2 is reported as 3.
     */
    val clickedCommentParagraphIndex get() = mClickedCommentParagraph + 1

    /**
     * One-based selected paragraph, with 0 meaning no selection.
     */
    val selectedParagraph get() = mSelectedParagraph + 1

    fun getPageType(): PageStyle = currentPageItem.pageStyle

    /**
     * Collects the text of every line in the selected paragraph by slicing textContent from the
     * line's charStart for the summed length of its runs. It returns an empty string when nothing
     * is selected.
     */
    fun getSelectionText(): String {
        val builder = StringBuilder()
        if (mSelectedParagraph >= 0) {
            // This cast assumes the page is a TextPage whenever a paragraph is selected.
            val textPage = currentPageItem.page as TextPage
            val iterator = textPage.lines.iterator()
            while (iterator.hasNext()) {
                val line = iterator.next()
                if (line.paragraphIndex == mSelectedParagraph) {
                    // A line's character count is the sum of its run lengths. For example, runs of
                    // 5 and 7 give a slice of 12 characters starting at charStart.
                    var length1 = 0
                    for (textRun in line.runs) {
                        val length = textRun.length
                        length1 = length1.plus(length)
                    }
                    val charStart = line.charStart
                    // Slices come from textContent, which becomes a fixed message when the page
                    // content is blank, so the offsets must match the real content.
                    builder.append(textContent, charStart, length1.plus(charStart))
                }
            }
        }
        return builder.toString()
    }

    private val chapterProofreads = mutableMapOf<Int, Int>()

    /**
     * Hit-tests a touch point in text coordinates against the page's lines and selects the
     * paragraph under it. It returns whether any paragraph is selected, including one selected
     * earlier.
     */
    fun selectParagraphAt(x: Float, y: Float): Boolean {
        var selectedLine: TextLine? = null
        if (currentPageItem.page is TextPage) {
            val lines = (currentPageItem.page as TextPage).lines
            if (lines.isNotEmpty()) {
                var first = 0
                var last = lines.size
                while ((last - first) > 1) {
                    val mid = (first + last) / 2
                    val line: TextLine = lines[mid]
                    // A line starting below the touch moves the upper bound down. The loop ends
                    // when first and last are adjacent, and first stays 0 if every line is below
                    // the touch.
                    if (line.y > y) {
                        last = mid
                    } else {
                        first = mid
                    }
                }
                val line: TextLine = lines[first]
                // A paragraph's last line is hit only up to its x value, while other lines span
                // the full text width.
                val startX = if (line.isParagraphEnd) 0 + line.x else mTextWidth
                val rectF = RectF(0f, line.y, startX, line.y + mLineHeight)
                if (rectF.contains(x, y)) {
                    selectedLine = line
                }
            }
        }
        // A miss leaves the previous selection in place instead of clearing it.
        if (selectedLine != null) {
            mSelectedParagraph = selectedLine.paragraphIndex
        }
        return mSelectedParagraph >= 0
    }


    fun setBatteryLevel(level: Int) {
        // The level is turned into the drawable's percent and the drawable is invalidated. It
        // shows at the next draw of the battery.
        mBatteryDrawable.percent = max(max(0, level), min(100, level)).toFloat()
        mBatteryDrawable.invalidateSelf()
    }


    var mChapterEndAdDrawable: ChapterEndAdDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Passes the data to the extra view's refreshExtraData callback, if both the view and the
     * callback exist.
     */
    fun refreshExtraData(extraData: Any) {
        extraView.toString()
        extraView?.refreshExtraData?.invoke(extraData)
    }

    /**
     * Swaps in a new page item. The old extra view is always recycled, removed and cleared first,
     * even when the same item is passed again, so that onDraw builds a fresh one.
     */
    fun updatePageItem(pageItem: PageItem) {
        if (extraView != null) {
            extraView!!.onRecycle?.invoke()
            removeView(extraView)
            extraView = null
        }
        // The same item with an unchanged tag needs no other update, but its extra view has still
        // been dropped above.
        if (currentPageItem == pageItem && currentPageItem.tag == pageItem.tag) {
            return
        }
        currentPageItem = pageItem
        // Same end-page rule as in init, for example pageIndex 9 of pageSize 10 on a CONTENT page.
        endPage = pageItem.pageStyle == PageStyle.CONTENT && pageItem.pageIndex == pageItem.pageSize - 1
        tag = "${pageItem.chapterId} + ${pageItem.pageIndex}"

        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
    }

    /**
     * Redraws only when the view has a size, like the property setters.
     */
    fun refreshIfSized() {
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
    }

    /**
     * Draws once on an empty canvas so that a non-content page creates its extra view ahead of time.
     */
    fun preloadExtraView() {
        val style = currentPageItem.pageStyle
        if (style != PageStyle.CONTENT && extraView == null) {
            if ((extraViewFactory?.getStyleValue(style, mViewHeight.toFloat()) ?: 0f) > 0f) {
                draw(Canvas())
            }
        }
    }

    /**
     * Clearing the factory stops onDraw from creating or resizing an extra view. The current one
     * gets its onRecycle callback but remains a child.
     */
    fun recycle() {
        extraViewFactory = null
        extraView?.onRecycle?.invoke()
    }

    /**
     * Ignores the parent's specs and always measures to exactly mViewWidth by mViewHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Replaces all stored proofread counts. Keys are parsed with toInt, so a key that is not
     * numeric throws NumberFormatException.
     */
    fun setChapterProofread(proofreads: Map<String, Int>) {
        this.chapterProofreads.clear()
        val pairs = proofreads.map { it.key.toInt() to it.value }
        this.chapterProofreads.putAll(pairs)
    }

    /**
     * Reading this always gives null. Assigning a non-null value to a sized view only requests a
     * redraw, and the same pattern is used for the next two properties.
     */
    var mChapterEndCommentListDrawable: ChapterEndCommentListDrawable?
        get() = null
        set(value) {
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    var mChapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable?
        get() = null
        set(value) {
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    var mStarReadDrawable: StarReadDrawable?
        get() = null
        set(value) {
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    /**
     * The highlight drawn behind lines of the selected paragraph. A change triggers a redraw once
     * the view is sized.
     */
    var mSelectedParagraphDrawable: SelectedParagraphDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    var mBookmarkDrawable: BookmarkDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * The drawable is stored only if it differs, but the redraw and the extra view's onReDraw
     * callback run on every call.
     */
    fun applyCommentBackground(drawable: CommentBgDrawable?) {
        if (mCommentBgDrawable != drawable) mCommentBgDrawable = drawable

        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
        extraView?.onReDraw?.invoke(mLayout)
    }

    var mCommentBgDrawable: CommentBgDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * The page's content, or a fixed message when the content is blank. Every charStart offset
     * used in drawing and text extraction indexes into this string.
     */
    private val textContent: String
        get() {
            val text = currentPageItem.pageContent
            return text.takeUnless { it.isBlank() } ?: "Content is empty, please report the error to us."
        }

    /**
     * Text of the paragraph whose comment was clicked, built from line slices in the same way as
     * getSelectionText. The page is cast to TextPage with no check.
     */
    val textOfParagraph: String
        get() {
            val builder = StringBuilder()
            (currentPageItem.page as TextPage).lines.asSequence().filter {
                it.paragraphIndex == mClickedCommentParagraph
            }.forEach { line ->
                val lineLength = line.runs.sumOf { it.length }
                val charStart = line.charStart
                builder.append(this.textContent, charStart, lineLength.plus(charStart))
            }

            return builder.toString()
        }

    /**
     * True once a comment paragraph has been clicked, because the one-based index is then at least
     * 1.
     */
    val paragraphEdited: Boolean
        get() = this.clickedCommentParagraphIndex > 0

    /**
     * Draw order matters: later steps paint over earlier ones. The canvas is translated to the
     * text origin partway through and restored in the PageStyle branch, and the extra view and
     * shadow are handled last in view coordinates.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val config = mLayout.config
        val background = config.background(context)
        background.setBounds(0, 0, mViewWidth, mViewHeight)
        background.draw(canvas)   /**Background**/

        // Cleared before any drawing so that the set only reflects the bookmark drawn on this
        // pass.
        currentBookmarkPosition.clear()
        val page = currentPageItem.page
        val isText = page is TextPage
        val paints = mLayout.paints
        if (isText) {
            // The bookmark icon is shown only on a selected CONTENT page.
            if (currentPageItem.pageStyle == PageStyle.CONTENT && currentPageItem.isSelected) {
                mBookmarkDrawable?.run {
                    // The drawable is cast to IconBookmarkDrawable to read its wrapped drawable. A
                    // missing wrapped drawable gives a zero-size bound.
                    val bitmap = (this as IconBookmarkDrawable).wrapped
                    val bitmapWidth = bitmap?.intrinsicWidth ?: 0.dp
                    val bitmapHeight = bitmap?.intrinsicHeight ?: 0.dp
                    // Places the icon at the top-right corner, 4dp in from the right edge and
                    // sized to the wrapped drawable's intrinsic size.
                    val left = mViewWidth - bitmapWidth - 4.dp
                    val right = left + bitmapWidth
                    val top = 0.dp
                    val bottom = top + bitmapHeight
                    setBounds(left, top, right, bottom)
                    draw(canvas)
                    currentBookmarkPosition.add((page as TextPage).position)
                }
            }
            /**HeadBar**/
            val left = config.leftPadding().toFloat()
            val top = config.headerHeight().toFloat() + config.headerSpacing()
            // LOADING, ERROR and LOGIN pages get no header title and no chapter progress.
            val bookName = when (currentPageItem.pageStyle) {
                PageStyle.LOADING, PageStyle.ERROR, PageStyle.LOGIN -> null
                else -> currentPageItem
            }

            bookName?.apply {
                // The title may use at most 60.3% of the view width. For example, a view 1000px
                // wide allows 603px.
                val titleLimit = mViewWidth * 0.603
                var measuredText = this.hearTitle
                // An over-long title loses one character at a time until it is narrower than the
                // limit minus the width of "...". With a 603px limit and "..." at 30px, it is
                // trimmed below 573px and then the ellipsis is added.
                if (paints.infoPaint.measureText(measuredText).toDouble() > titleLimit) {
                    while (paints.infoPaint.measureText(measuredText)
                            .toDouble() >= titleLimit - paints.infoPaint.measureText("...").toDouble()) {
                        measuredText = measuredText.substring(0, measuredText.length - 1)
                    }
                    measuredText = "$measuredText..."
                }

                mLayout.drawText(
                    canvas,
                    measuredText,
                    left,
                    top
                )
                // The progress text is right-aligned on the bottom info line.
                val chapterPositionRight = config.rightPadding()
                val string = this.pageChapterProgress
                paints.infoPaint.getTextBounds(string, 0, string.length, progressBounds)
                // x = layout width − right padding − 7dp − text width. For example, 1080 − 48 − 21
                // − 120 = 891 at 3x density.
                val x = (mLayout.width - chapterPositionRight - 7.dp - progressBounds.width()).toFloat()
                // Baseline row shared by the progress text, clock and battery: the layout height
                // minus the bottom padding and topOffset.
                val y = (mLayout.height - config.bottomPadding() - paints.topOffset()).toFloat()
                mLayout.drawText(
                    canvas,
                    this.pageChapterProgress,
                    x,
                    y
                )

            }

            if (currentPageItem.pageStyle == PageStyle.CONTENT) {
                // The clock is formatted as HH:mm at each draw, so it only changes when the page
                // is redrawn.
                val time =
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(System.currentTimeMillis()))
                        ?: ""

                mLayout.drawText(
                    canvas,
                    time,
                    left,
                    (mLayout.height - config.bottomPadding() - paints.topOffset()).toFloat()
                ) /**时间**/
                // topOffset also serves as the height of the bottom info row that the battery is
                // centred in.
                val bottomLineHeight = paints.topOffset()
                val batteryWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics
                )
                val bottomLineY = mLayout.height - config.bottomPadding() - paints.topOffset()
                // Vertical margin that centres an 8dp-tall battery in that row. With topOffset
                // 40px and 8dp = 16px, the margin is 12px and the battery spans from the row top +
                // 12 to the row top + 28.
                val batteryVerticalSpace = (bottomLineHeight - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                )) / 2
                paints.infoPaint.getTextBounds(time, 0, time.length, timeBounds)
                // The battery starts 4dp to the right of the measured clock text and is 20dp wide.
                val x = timeBounds.right - timeBounds.left + left.toInt() + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                mBatteryDrawable.setBounds(
                    x,
                    (bottomLineY + batteryVerticalSpace).toInt(),
                    (x + batteryWidth).toInt(),
                    (bottomLineY + bottomLineHeight - batteryVerticalSpace).toInt()
                )
                mBatteryDrawable.draw(canvas)
            }
            // The origin for the chapter title and body text: the left padding across, and
            // topOffset + headerHeight + top down, where top already includes headerHeight and
            // headerSpacing.
            val offsetX = left
            // This save is balanced by the restore in the CONTENT, ERROR, LOADING, UNLOCK, PAYMENT
            // and LOGIN branches below.
            val offsetY = paints.topOffset() + config.headerHeight() + top
            canvas.save()
            canvas.translate(offsetX, offsetY)
            val textPage = page as TextPage
            val item = currentPageItem
            // Chapter title lines are drawn only in mode 0 and only when the page is not
            // bookmarked.
            if (textPage.mode == 0 && !item.isBookmarked) {
                // Drawing starts at the config's first-line offset and moves down by one title
                // line height per line.
                var y = config.firstLineOffset()
                val titlePaint = paints.titlePaint
                val fontMetrics = titlePaint.fontMetrics
                val height = Math.abs(fontMetrics.ascent - fontMetrics.descent)

                item.pageTitleLines.forEach { line ->
                    val title = item.hearTitle
                    // The baseline is |ascent| below the line's top. Each run draws its own
                    // character range of hearTitle and moves x right by the run's width.
                    val baseline = Math.abs(titlePaint.ascent()) + y
                    var x = 0F
                    line.runs.forEach { textRun ->
                        val charStart = textRun.start
                        canvas.drawText(title, charStart, charStart + textRun.length, x, baseline, titlePaint)
                        x += textRun.width
                    }
                    // Line height is |ascent − descent| of the title paint, for example 48px when
                    // the ascent is −38 and the descent is 10.
                    y += height
                }
            }
        }

        when (currentPageItem.pageStyle) {
            PageStyle.CONTENT -> {
                currentPageItem.pageStyle.toString()
                val page = currentPageItem.page
                if (page is TextPage) {
                    // A shielded page shows only the centred shield drawable and returns before
                    // any text, badge or ad is drawn.
                    shield.let {
                        if (it) {
                            // The shield spans the text width between the paddings and is centred
                            // vertically on its intrinsic height.
                            val shieldDrawable = mShieldDrawable
                            val width = (mLayout.width - config.rightPadding() - config.leftPadding()).toFloat()
                            val intrinsicHeight = shieldDrawable.intrinsicHeight
                            val shieldLeft = config.leftPadding()
                            val shieldTop = (mLayout.height / 2 - intrinsicHeight / 2).toInt()
                            val shieldRight = shieldLeft + width.toInt()
                            val shieldBottom = shieldTop + intrinsicHeight
                            shieldDrawable.setBounds(shieldLeft, shieldTop, shieldRight, shieldBottom)
                            shieldDrawable.draw(canvas)
                            // Returning here ends onDraw, so the extra view and shadow steps below
                            // do not run for a shielded page.
                            return
                        }
                        // Body text is drawn in the translated coordinates, so line.x and line.y
                        // below are relative to the text origin.
                        mLayout.drawPage(
                            canvas,
                            page,
                            config.contentOffset()
                        )
                        // Unbookmarked pages get comment badges and selection highlights.
                        // Bookmarked pages in mode 0 get the chapter-end decorations.
                        page.lines.forEach { line ->
                            if (!currentPageItem.isBookmarked) {
                                if (showParagraphComments && line.isParagraphEnd) {
                                    // Badges need comments switched on, a paragraph-end line and a
                                    // comment background drawable.
                                    mCommentBgDrawable?.run {
                                        val index = line.paragraphIndex
                                        // Comment data is keyed by the one-based paragraph index.
                                        // Its value is the badge count and must be an Int, or the
                                        // cast fails.
                                        currentPageItem.pageExtras[index + 1]?.let { color ->
                                            line.hasComment = true
                                            // The rect is computed once per paragraph and reused
                                            // from paragraphRects on later draws.
                                            val rect = paragraphRects[index]
                                            if (rect == null) {
                                                val borderRadius = 4.dp
                                                val fontMetrics = paints.contentPaint.fontMetrics
                                                val textHeight =
                                                    Math.abs(fontMetrics.ascent - fontMetrics.descent)
                                                // The badge is the text height + 4dp tall and the
                                                // text height × 1.15 + 4dp wide. With a text height
                                                // of 40px and 4dp = 8px, that is 48 by 54px.
                                                val bgHeight = textHeight + borderRadius
                                                val before4partWidth = textHeight * 1.15 + borderRadius
                                                val left = (line.x + 1f.dpF - borderRadius).toInt()
                                                // Centred in the line's box. With mLineHeight 60 and
                                                // a badge height of 48, the top is at line.y + 6.
                                                val top = (line.y + (mLineHeight - bgHeight) / 2).toInt()
                                                val right = (left + before4partWidth).toInt()
                                                val bottom = (top + bgHeight).toInt()
                                                val rect = Rect(left, top, right, bottom)
                                                paragraphRects[index] = rect
                                                setBounds(rect)
                                                // The badge count is set and the drawable
                                                // invalidated before drawing, so it renders this
                                                // paragraph's number.
                                                this.count = color as Int
                                                invalidateSelf()
                                                draw(canvas)
                                            } else {
                                                setBounds(rect)
                                                this.count = color as Int
                                                invalidateSelf()
                                                draw(canvas)
                                            }
                                        }
                                    }
                                }

                                // Every line of the selected paragraph gets a highlight behind it.
                                if (line.paragraphIndex == mSelectedParagraph) {
                                    // Same extent as the hit test: the last line goes up to its x
                                    // value, and the other lines take the full text width.
                                    val lineRight = if (line.isParagraphEnd) {
                                        0 + line.x
                                    } else {
                                        mTextWidth
                                    }.toFloat()
                                    // In check mode the highlight is 2dp taller than the line.
                                    val lineSelectLen = if (checkMode) {
                                        mLineHeight + 2f.dpF
                                    } else {
                                        mLineHeight
                                    }

                                    mSelectedParagraphDrawable?.setBounds(
                                        0,
                                        line.y.toInt(),
                                        (0 + lineRight).toInt(),
                                        (line.y + lineSelectLen).toInt()
                                    )
                                    mSelectedParagraphDrawable?.draw(canvas)
                                }

                            } else if (page.mode == 0) {
                                // Paragraph indexes 1 and 3 on a bookmarked mode-0 page get
                                // special drawing, and every other index is skipped.
                                when (line.paragraphIndex) {
                                    // A divider 8dp below the line that spans the text width, in
                                    // the theme's custom colour when it has one.
                                    1 -> {
                                        mEndLinePaint.color =
                                            if (config.theme.hasCustomEndColors()) config.theme.customEndLineColor() else endLineColor
                                        // line.y + 8.dp adds the pixel value to the line's top, in
                                        // the translated coordinates.
                                        val y = line.y + 8.dp

                                        canvas.drawLine(
                                            0F,
                                            y.toFloat(),
                                            (mLayout.width - config.leftPadding() - config.rightPadding()).toFloat(),
                                            (y + 1.dp).toFloat(),
                                            mEndLinePaint
                                        )
                                    }
                                    // The text of this line is drawn run by run with the
                                    // end-book-name paint, at the config's text size and with its
                                    // ascent as the baseline offset.
                                    3 -> {
                                        // This overrides the 16sp size the paint was created with,
                                        // on every draw.
                                        mEndBookNamePaint.textSize = config.endBookNameTextSize()
                                        mEndBookNamePaint.color =
                                            if (config.theme.hasCustomEndColors()) config.theme.customEndBookNameColor() else endBookNameColor
                                        var offsetX = 0f
                                        val offsetY = line.y + Math.abs(mEndBookNamePaint.ascent())
                                        line.runs.forEach { textRun ->
                                            val charStart = textRun.start
                                            canvas.drawText(
                                                textContent,
                                                charStart,
                                                charStart + textRun.length,
                                                offsetX,
                                                offsetY,
                                                mEndBookNamePaint
                                            )
                                            offsetX += textRun.width
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // Leaves the text-origin translation, so the chapter-end ad below is
                        // placed in view coordinates.
                        canvas.restore()
                        // The chapter-end ad is drawn only on the last page of the chapter.
                        if (endPage) {
                            canvas.save()
                            canvas.restore()
                            canvas.save()
                            canvas.restore()
                            canvas.save()
                            // The ad is as wide as the text and its top sits at height −
                            // (bottomPadding + topOffset + contentHeight/2 + adHeight/2). This
                            // requires the drawable to be a ReaderAdDrawable.
                            mChapterEndAdDrawable?.apply {
                                val width =
                                    (mLayout.width - config.rightPadding() - config.leftPadding()).toFloat()
                                val left = config.leftPadding()
                                val h = (this as ReaderAdDrawable).adHeight
                                // For example, a height of 2000, bottomPadding 40, topOffset 40,
                                // contentHeight 400 and an ad height of 300 give a top of 2000 −
                                // 430 = 1570.
                                val top =
                                    mLayout.height.toFloat() - (config.bottomPadding() + paints.topOffset() + page.contentHeight / 2 + (h.toInt() / 2))
                                val bottom = top + h.toInt()
                                setBounds(left, top.toInt(), left + width.toInt(), bottom.toInt())
                                draw(canvas)
                            }
                            canvas.restore()
                            canvas.save()
                            canvas.restore()
                        }
                    }
                }
            }

            PageStyle.ERROR, PageStyle.LOADING -> {
                if (currentPageItem.page is TextPage) {
                    canvas.restore()
                }
            }
            PageStyle.UNLOCK, PageStyle.PAYMENT, PageStyle.LOGIN -> {
                val page = currentPageItem.page
                if (page is TextPage) {
                    mLayout.drawPage(
                        canvas,
                        page,
                        config.contentOffset()
                    )
                    canvas.restore()
                }
            }
            else -> {}
        }
        // A nonzero style value means the page style needs an extra view, and the value is used as
        // that view's height. It is 0 when there is no factory.
        val extraViewStyleValue = extraViewFactory?.getStyleValue(
            currentPageItem.pageStyle, mViewHeight.toFloat()
        ) ?: 0F
        // The extra view is created once per page item and attached as a child the first time a
        // draw finds a nonzero style value; updatePageItem recycles it, removes it and clears it so
        // the next page gets a fresh one.
        if (extraViewStyleValue != 0F) {
            // The view is created only once per page item. It is marked as a page extra, and the
            // factory fills it for the current style and tag.
            if (extraView == null) {
                ExtraView(context).apply {
                    isPageExtra = true
                    extraView = this
                    // Copies the current dispatch setting so that a view created after
                    // setExtraViewDispatch still matches it.
                    if (this.dispatch != extraViewDispatch) {
                        this.dispatch = extraViewDispatch
                    }
                    extraViewFactory?.applyStyle(currentPageItem.pageStyle, currentPageItem.tag, this)
                }
            }
            extraView?.apply {
                // The view is added only if it is not already a child, so repeated draws do not
                // attach it twice.
                if (this@PageView.indexOfChild(this) == -1) {
                    (layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        extraViewStyleValue.toInt()
                    )).apply {
                        // Existing layout params are reused when they are FrameLayout params.
                        // Width and height are always reset to the view width and the style value.
                        width = mViewWidth
                        height = extraViewStyleValue.toInt()
                        gravity = Gravity.NO_GRAVITY
                        layoutParams = this
                    }
                    this@PageView.addView(this)
                    currentPageItem.pageStyle.toString()
                }
            }
        }
        // Only a non-animated render gets the static edge shadow.
        if (render is NoAnimationRender) {
            val translateX = mViewWidth
            val translateY = 0
            canvas.save()
            canvas.translate(translateX.toFloat(), translateY.toFloat())
            // The shadow is a strip 30px wide starting at x = mViewWidth, just past the view's
            // right edge in its own coordinates, and as tall as the view.
            mShadowDrawable.setBounds(0, 0, 30, mViewHeight)
            mShadowDrawable.draw(canvas)
            canvas.restore()
        }
    }

    // The names the reader view and its gesture listener use.
    var selectedIndex: Int
        get() = mSelectedParagraph
        set(value) {
            mSelectedParagraph = value
        }
    var clickedCommentParagraph: Int
        get() = mClickedCommentParagraph
        set(value) {
            mClickedCommentParagraph = value
        }
    val chapterEndAdDrawable: ChapterEndAdDrawable? get() = mChapterEndAdDrawable
    /**
     * Each of these forwards to the method above it with no extra logic.
     */
    fun updateBattery(level: Int) = setBatteryLevel(level)
    fun updateCommentBgDrawable(drawable: CommentBgDrawable?) = applyCommentBackground(drawable)
    fun updateExtraData(extraData: Any) = refreshExtraData(extraData)
    fun preload() = preloadExtraView()
    /** The paragraph badge rects laid out for this page; cleared when the layout changes. */
    val layoutCache: MutableMap<Int, Rect> get() = paragraphRects
    /** True on the last page of a content chapter (where the chapter-end ad goes). */
    val isLastPage: Boolean get() = endPage
    /**
     * Named pageTypeOf for the JVM so it does not clash with getPageType.
     */
    val pageType: PageStyle
        @JvmName("pageTypeOf") get() = getPageType()
    /**
     * The JVM names below avoid clashes with the setters generated for the properties of the same
     * name.
     */
    @JvmName("applyShowParagraphComments")
    fun setShowParagraphComments(show: Boolean) {
        showParagraphComments = show
    }
    @JvmName("applyExtraViewDispatch")
    fun setExtraViewDispatch(dispatch: Boolean) {
        extraViewDispatch = dispatch
    }
}
