/*
 * Displays book pages and turns them by drag, fling or tap. Touch callbacks update a packed state
 * word that holds a direction and a phase. They also render the neighbouring page into nextBitmap
 * and move offsetX/offsetY. During a flip, computeScroll advances the OverScroller each frame;
 * when it finishes, it moves the page index or rotates the three PageModel slots, and swaps the
 * two page bitmaps. onDraw hands the right bitmap pair and offsets to the current PageAnimator.
 * layout must be assigned before onSizeChanged runs, and the bitmaps exist only after a non-zero
 * size arrives.
 */
package com.zalratec.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import app.library.data.model.entity.Book
import app.reader.PageModel
import app.reader.widget.CoverHolder
import app.reader.widget.GestureHandler
import app.reader.widget.PageCallback
import app.reader.widget.PageDrawer
import app.reader.widget.anim.CurlAnimator
import app.reader.widget.anim.PageAnimator
import app.reader.widget.anim.SlideAnimator
import app.reader.widget.anim.VerticalAnimator
import config.AnimatorType
import engine.text.core.layout.PageLayout
import engine.text.core.style.ReaderSettings
import kotlin.math.max
import kotlin.math.min

class BookPageView2(context: Context, attrs: AttributeSet) : View(context, attrs, 0),
    ReaderSettings.OnChangeListener {

    /**
     * 影响滚动的状态
     */
    var state: Int = 0

    /**
     * currentPage is the chapter model being read; previousPage and nextPage are adjacent chapter
     * models, used only when currentPage has no more pages in that direction, and computeScroll
     * rotates the slots when a flip crosses a chapter.
     */
    var currentPage: PageModel? = null
    var previousPage: PageModel? = null
    var nextPage: PageModel? = null

    /**
     * 当前Item的滚动方向
     */
    var touchDeltaX: Int = 0

    var touchDeltaY: Int = 0

    /**
     * 触摸事件监听
     */
    val gestureDetector = GestureHandler(context, object : GestureHandler.Listener {
        override fun onDown(e: MotionEvent): Boolean {
            // A press during a flip stops the scroller but leaves FLIPPING set, so the next
            // computeScroll finds no more offsets and commits the page change at once; onScroll
            // and onFling ignore input until then.
            if (state and MASK_STATE == FLIPPING) {
                //动画播放中用户再次按下,关闭动画
                scroller.forceFinished(true)
            } else {
                // A fresh gesture starts at rest with no direction chosen; onScroll picks one on
                // the first movement.
                setStateBits(SHOW_BOTH, MASK_SHOW)
                setStateBits(STATE_INIT, MASK_STATE)
            }
            touchDeltaX = 0
            touchDeltaY = 0
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (state and MASK_STATE == FLIPPING) {
                return true
            }
            touchDeltaX = (e2.x - e1.x).toInt()
            touchDeltaY = (e2.y - e1.y).toInt()

            // For next, offsetX falls from viewWidth toward 0 as the finger moves left: with width
            // 1080, a drag of -600 gives offsetX 480 < 540, so the flip completes; a leftward
            // fling faster than minFlingVelocity also completes it, and VerticalAnimator uses two
            // thirds of the height instead.
            if (state and MASK_SHOW == SHOW_NEXT) {
                if (isAtLastPage()) return true
                var skip = offsetX < viewWidth / 2f || -velocityX > minFlingVelocity
                var depart = offsetX < viewWidth
                if (pageAnimator is VerticalAnimator) {
                    skip = offsetY < viewHeight / 3f * 2f || -velocityY > minFlingVelocity
                    depart = offsetY < viewHeight
                }
                if (skip) { //超过滚动设定距离，全屏滚动
                    animateFlipToNext()
                    return true
                }
                // Bounce back only if the page actually moved and a drag prepared it; the scroll
                // runs from viewWidth+touchDeltaX back to viewWidth over 400 ms, and SHOW_BOTH
                // makes computeScroll commit no page change.
                if (!depart || state and MASK_STATE != STATE_PREPARED) return true
                setStateBits(FLIPPING, MASK_STATE)
                setStateBits(SHOW_BOTH, MASK_SHOW)
                //其他情况回弹至起点
                scroller.startScroll(viewWidth + touchDeltaX, viewHeight + touchDeltaY, -touchDeltaX, -touchDeltaY,
                    400)
            } else {
                if (isAtFirstPage()) return true
                // For previous, offsetX starts near 0 and grows as the finger moves right; more
                // than half the width or a rightward fling completes the flip, while vertical mode
                // needs one third of the height.
                var skip = offsetX > viewWidth / 2f || velocityX > minFlingVelocity

                var undepart = offsetX > -pageAnimator.maxOffset()
                if (pageAnimator is VerticalAnimator) {
                    skip = offsetY > viewHeight / 3f || velocityY > minFlingVelocity
                    undepart = offsetY > -pageAnimator.maxOffset()
                }
                if (skip) {
                    animateFlipToPrevious()
                    return true
                }
                // The bounce for previous ends at -maxOffset on both axes, the same floor onScroll
                // clamps to.
                if (!undepart || state and MASK_STATE != STATE_PREPARED) return true
                //其他情况回弹至起点
                setStateBits(FLIPPING, MASK_STATE)
                setStateBits(SHOW_BOTH, MASK_SHOW)
                scroller.startScroll(
                    touchDeltaX,
                    touchDeltaY,
                    -touchDeltaX - pageAnimator.maxOffset(),
                    -touchDeltaY - pageAnimator.maxOffset(),
                    400)
            }
            postInvalidate()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (state and MASK_STATE == FLIPPING) {
                return true
            }
            // Offsets are measured from the first event of the gesture instead of summing
            // distanceX/Y, so each call yields the full drag distance.
            touchDeltaX = (e2.x - e1!!.x).toInt()
            touchDeltaY = (e2.y - e1.y).toInt()
            //处理下一页未准备的情况:需要绘制下一页
            if (state and MASK_SHOW == SHOW_BOTH) {
                if (if (pageAnimator is VerticalAnimator) touchDeltaY > 0 else touchDeltaX > 0) {
                    preparePreviousPage()
                    setStateBits(SHOW_PREVIOUS, MASK_SHOW)
                } else {
                    prepareNextPage()
                    setStateBits(SHOW_NEXT, MASK_SHOW)
                }
            }

            //上一页情形,累积位移滚动距离
            if (state and MASK_SHOW == SHOW_PREVIOUS) {
                // With no page in that direction, nothing moves and the phase is not set to
                // prepared, so a following fling will not bounce.
                if (!currentPage!!.hasPreviousPage() && previousPage == null) return true
                //不能滑动到上一页情形
                if (isAtFirstPage()) return true
                // Clamped below at -maxOffset, so reversing the finger cannot push the previous
                // page past its resting floor.
                offsetX = max(touchDeltaX, -pageAnimator.maxOffset()).toFloat()
                offsetY = max(touchDeltaY, -pageAnimator.maxOffset()).toFloat()
            }

            //下一页情形,累积位移滚动距离
            if (state and MASK_SHOW == SHOW_NEXT) {
                if (!currentPage!!.hasNextPage() && nextPage == null) return true
                if (isAtLastPage()) return true
                // Next offset is viewWidth plus the (negative) drag, capped at viewWidth: width
                // 1080, drag -300 gives 780, and dragging right past the start stays at 1080.
                offsetX = min((viewWidth + touchDeltaX), viewWidth).toFloat()
                offsetY = min(viewHeight + touchDeltaY, viewHeight).toFloat()
            }

            // Marks that a neighbour bitmap is ready and the offsets are valid; onDraw then draws
            // both pages, and onFling bounces back only from this phase.
            setStateBits(STATE_PREPARED, MASK_STATE)
            invalidate()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {

            //条件1:触摸点在中间 --> 显示系统控制栏
            //条件2:点击右下角 || 点击右侧 --> 向下翻页
            //条件3:点击左下角 || 点击左侧 --> 向上翻页
            if (centerArea.contains(e.x.toInt(), e.y.toInt())) {
                menuAreaListener?.showSystemUi()
                return true
            } else if ((e.x >= viewWidth * 3 / 4f || e.x >= viewWidth / 4f && e.y >= viewHeight * 3 / 4f)
                && state and MASK_STATE != FLIPPING) {
                if (isAtLastPage()) return true
                prepareNextPage()
                animateFlipToNext()
                return true
            } else if ((e.x <= viewWidth / 4f || e.x <= viewWidth * 3 / 4f && e.y < viewHeight / 4f)
                && state and MASK_STATE != FLIPPING) {
                if (isAtFirstPage()) return true
                preparePreviousPage()
                animateFlipToPrevious()
                return true
            }
            return true
        }

        override fun onShowPress(e: MotionEvent) {
        }
    })

    /**
     * Drives both the flip and the bounce animations; computeScroll copies its position into
     * offsetX/offsetY each frame.
     */
    val scroller: OverScroller = OverScroller(context, DecelerateInterpolator(1.25f))

    /**
     * Minimum fling speed in pixels per second, compared with the fling velocities in onFling.
     */
    val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    var coverHolder: CoverHolder? = null

    /**
     * Sizes the cover drawable from the layout paddings: top is three times paddingLeft, bottom is
     * viewHeight minus three times paddingRight minus paddingBottom. It needs layout set and the
     * view measured, and it does not invalidate.
     */
    fun setCoverItem(item: Book) {
        val holder = CoverHolder(item, -1, context = context)
        coverHolder = holder

        //更新显示
        val w = viewWidth
        holder.drawable.value.setBounds(
            layout.settings.paddingLeft(),
            3 * layout.settings.paddingLeft(),
            w - layout.settings.paddingRight(),
            viewHeight - 3 * layout.settings.paddingRight() - layout.settings.paddingBottom())
    }

    /**
     * Re-renders and redraws only when the current model has a custom drawer, is on its first page
     * and has already been rendered.
     */
    var coverBitmap: Bitmap? = null
        set(value) {
            field = value
            val l = currentPage
            if (l != null) {
                if (l.hasCustomDrawer && !l.hasPreviousPage()) {
                    val p = currentPage
                    if (p != null && p.isRendered) p.render(backgroundBitmap, currentBitmap, layout)
                    invalidate()
                }
            }
        }

    /**
     * currentBitmap and nextBitmap swap roles after every committed flip; whichever holds the
     * neighbour page is the one drawn into by the prepare methods.
     */
    lateinit var backgroundBitmap: Bitmap
    lateinit var currentBitmap: Bitmap//当前页的图片
    lateinit var nextBitmap: Bitmap
    lateinit var layout: PageLayout

    /**
     * Pushes the integer level to all three page models; refreshLayout assigns battery to itself
     * to reapply it after layout updates.
     */
    var battery: Float = 0f
        set(value) {
            field = value
            currentPage?.updateBattery((value).toInt(), layout)
            nextPage?.updateBattery((value).toInt(), layout)
            previousPage?.updateBattery((value).toInt(), layout)
        }

    /**
     * Bound to backgroundBitmap in onSizeChanged; refreshLayout paints the settings background
     * through it, and backgroundBitmap is passed to every render call.
     */
    var canvas = Canvas()

    /**
     * View的宽高
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are ignored; the three RGB_565 bitmaps are allocated at view size, the size
        // is copied into layout, and refreshLayout repaints the background and updates the pages
        // without resetting them.
        if (w > 0 && h > 0) {
            try {
                currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            } catch (e: Exception) {
            }

            layout.width = w.toFloat()
            layout.height = h.toFloat()
            try {
                backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            } catch (e: Exception) {
            }

            canvas.setBitmap(backgroundBitmap)
            refreshLayout(true, true, false)
        }
    }

    /**
     * 更新布局
     */
    override fun refreshLayout(background: Boolean, layout: Boolean, reset: Boolean) {
        // Also serves as the ReaderSettings.OnChangeListener callback; this.layout is needed
        // because the parameter named layout shadows the field.
        if (background) {
            val settings = this.layout.settings
            val drawable = settings.background.load(context, false)
            drawable.setBounds(0, 0, this.layout.width.toInt(), this.layout.height.toInt())
            drawable.draw(canvas)
        }
        // reset implies a layout update: each present model is reset first, then updated.
        if (layout || reset) {
            if (currentPage != null) {
                if (reset) currentPage!!.reset(this.layout)//样式需要刷新
                currentPage!!.updateLayout(this.layout)
            }
            if (nextPage != null) {
                if (reset) nextPage!!.reset(this.layout)//样式需要刷新
                nextPage!!.updateLayout(this.layout)
            }
            if (previousPage != null) {
                if (reset) previousPage!!.reset(this.layout)//样式需要刷新
                previousPage!!.updateLayout(this.layout)
            }
            battery = battery
        }

        val p = currentPage
        if (p != null && p.isRendered) p.render(backgroundBitmap, currentBitmap, this.layout)
        postInvalidate()
    }

    /**
     * 触摸监测
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 播放动画
     */
    override fun computeScroll() {
        // Runs every frame while flipping; once the scroller stops, the flip is committed
        // according to the direction bits.
        if (state and MASK_STATE == FLIPPING) {
            if (scroller.computeScrollOffset()) {
                offsetX = scroller.currX.toFloat()
                offsetY = scroller.currY.toFloat()
            } else {
                // SHOW_BOTH is used only for bounce-back, so neither branch runs and only the
                // reset below applies.
                val direction = state and MASK_SHOW
                if (direction == SHOW_NEXT) {
                    // Within a chapter, nextBitmap already holds the next page from
                    // prepareNextPage, so moving the index and swapping bitmaps makes it current,
                    // and the old bitmap becomes scratch.
                    if (currentPage!!.hasNextPage()) {

                        currentPage!!.index = (currentPage!!.index + 1)

                        currentPage!!.invalidatePage()

                        val temp = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = temp

                        readerEventListener?.onPageChanged(currentPage!!.index, currentPage!!.pageTotal(), currentPage!!.chapterIndex, currentPage!!.chapterProgress())

                    } else if (nextPage != null) { //页面不同情形
                        // Crossing into the next chapter rotates the slots so the old current
                        // becomes previousPage; index 0 is reported because prepareNextPage sought
                        // nextPage to 0.
                        previousPage = currentPage
                        currentPage = nextPage
                        nextPage = null
                        val temp = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = temp
                        val chapter = currentPage!!
                        readerEventListener?.onPageChanged(0, chapter.pageTotal(), chapter.chapterIndex, chapter.chapterProgress())
                        readerEventListener?.onPageReady(chapter.chapterIndex)
                        //此时需要额外做一些处理
                        callback?.onPageTurnNext()
                    }
                } else if (direction == SHOW_PREVIOUS) {
                    if (currentPage!!.hasPreviousPage()) {

                        currentPage!!.index = (currentPage!!.index - 1)

                        currentPage!!.invalidatePage()

                        val temp = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = temp
                        readerEventListener?.onPageChanged(currentPage!!.index, currentPage!!.pageTotal(), currentPage!!.chapterIndex, currentPage!!.chapterProgress())
                    } else if (previousPage != null) {
                        // Crossing backward makes the old current nextPage and empties
                        // previousPage; no callback is made here, unlike the forward case.
                        nextPage = currentPage
                        currentPage = previousPage
                        previousPage = null
                        val temp = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = temp
                        val chapter = currentPage!!
                        readerEventListener?.onPageChanged(chapter.index, chapter.pageTotal(), chapter.chapterIndex, chapter.chapterProgress())
                        readerEventListener?.onPageReady(chapter.chapterIndex)
                    }
                }
                // Whether or not a page changed, return to rest with zero offsets.
                setStateBits(STATE_INIT, MASK_STATE)
                setStateBits(SHOW_BOTH, MASK_SHOW)
                offsetX = 0f
                offsetY = 0f
            }
            invalidate()
        }
    }

    /**
     * 加载内容
     */
    fun loadBook(page: PageModel, position: Long) {
        // Makes page current, attaches a PageDrawer when the model needs custom drawing and drops
        // both neighbours; a negative position opens the first page, otherwise the model seeks to
        // position.
        currentPage = page
        currentPage!!.updateBattery(battery.toInt(), layout)
        if (currentPage!!.hasCustomDrawer) {
            val drawer = PageDrawer(this)
            currentPage!!.drawer = drawer
        }

        //跳转至历史记录
        if (position < 0) {
            currentPage!!.setPage(0)
        } else {
            currentPage!!.seekTo(position)
        }
        previousPage = null
        nextPage = null
        if (currentPage!!.isRendered) currentPage!!.render(backgroundBitmap, currentBitmap, layout)
        invalidate()
        readerEventListener?.onPageChanged(currentPage!!.index, currentPage!!.pageTotal(), currentPage!!.chapterIndex, currentPage!!.chapterProgress())
    }

    /**
     * 绘制页面
     */
    override fun onDraw(canvas: Canvas) {
        // For previous, currentBitmap is passed first and nextBitmap (holding the previous page)
        // second; for next, the order is reversed. The last argument tells the animator whether a
        // second page takes part, and at rest only the current page is drawn.
        val action = state and MASK_STATE
        if (action == STATE_PREPARED) {
            if (state and MASK_SHOW == SHOW_PREVIOUS) {
                pageAnimator.draw(canvas, currentBitmap, nextBitmap, offsetX, offsetY, true)
            } else if (state and MASK_SHOW == SHOW_NEXT) {
                pageAnimator.draw(canvas, nextBitmap, currentBitmap, offsetX, offsetY, true)
            }
        }
        if (action == STATE_INIT) {
            pageAnimator.draw(canvas, currentBitmap, null, offsetX, offsetY, false)
        }
        if (action == FLIPPING && state and MASK_SHOW == SHOW_PREVIOUS) {
            pageAnimator.draw(canvas, currentBitmap, nextBitmap, offsetX, offsetY, true)
        }
        if (action == FLIPPING && state and MASK_SHOW == SHOW_NEXT) {
            pageAnimator.draw(canvas, nextBitmap, currentBitmap, offsetX, offsetY, true)
        }
        if (action == FLIPPING && state and MASK_SHOW == SHOW_BOTH) {
            //区分向上翻页和向下翻页
            val b1 = if (if (pageAnimator is VerticalAnimator) touchDeltaY > 0 else touchDeltaX > 0) currentBitmap else nextBitmap
            val b2 = if (if (pageAnimator is VerticalAnimator) touchDeltaY > 0 else touchDeltaX > 0) nextBitmap else currentBitmap
            pageAnimator.draw(canvas, b1, b2, offsetX, offsetY, true)
        }
    }

    val centerArea = Rect()
    /**
     * Records the measured size and rebuilds the centre tap area: 1080x1920 gives Rect(270, 480,
     * 810, 1440).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        centerArea.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }

    /**
     * Absolute position is the start of the current page's range plus the model's basePosition; 0
     * when nothing is loaded.
     */
    public fun getCurrentPosition(): Long {
        if (currentPage == null)
            return 0
        else
            return currentPage!!.pageRanges[currentPage!!.currentIndex].startPosition + currentPage!!.basePosition
    }

    /**
     * 播放动画
     */
    fun animateFlipToNext() {
        // With no further page and no loaded next chapter, the callback is asked for the next
        // chapter and nothing animates.
        if (!currentPage!!.hasNextPage() && nextPage == null) {
            callback!!.onNextChapter()
            return
        }

        setStateBits(FLIPPING, MASK_STATE)
        setStateBits(SHOW_NEXT, MASK_SHOW)
        // Scrolls from the drag position to -maxOffset: width 1080, drag -300 starts at 780 with
        // dx -780 minus maxOffset; from a tap the drag is 0, so it starts at 1080.
        scroller.startScroll(viewWidth + touchDeltaX, viewHeight + touchDeltaY, -(viewWidth + touchDeltaX) - pageAnimator.maxOffset(),
            -(viewHeight + touchDeltaY) - pageAnimator.maxOffset(), 400)
        postInvalidate()
    }

    fun animateFlipToPrevious() {
        if (!currentPage!!.hasPreviousPage() && previousPage == null) {
            callback!!.onPreviousChapter()
            return
        }
        setStateBits(FLIPPING, MASK_STATE)
        setStateBits(SHOW_PREVIOUS, MASK_SHOW)

        // Runs from the drag position to viewWidth, so dx is viewWidth minus the drag; from a tap
        // it covers the full width.
        scroller.startScroll(touchDeltaX, touchDeltaY, viewWidth - touchDeltaX, viewHeight - touchDeltaY,
            400)
        postInvalidate()
    }


    /**
     * 准备下一页内容(准备好后才会播放动画)
     */
    fun prepareNextPage() {
        // Renders into nextBitmap. Within a chapter only kind 0 pages are rendered here, and other
        // kinds leave nextBitmap as it was; across chapters the next model is set to its first
        // page.
        if (currentPage!!.hasNextPage()) {
            if (currentPage!!.pages[currentPage!!.index + 1].kind == 0) {
                currentPage!!.renderPage(
                    backgroundBitmap, nextBitmap,
                    currentPage!!.index + 1,
                    layout)
            }
        } else if (nextPage != null) {
            nextPage!!.seekTo(0)
            nextPage!!.render(backgroundBitmap, nextBitmap, layout)
        }
    }


    /**
     * 准备绘制上一页
     */
    fun preparePreviousPage() {
        if (currentPage!!.hasPreviousPage()) {
            // Kind 0 pages render normally; kind 1 pages are redrawn by the model's custom drawer,
            // if any. Across chapters, the previous model is set to its last page.
            when (currentPage!!.pages[currentPage!!.index - 1].kind) {
                0 -> {
                    currentPage!!.renderPage(
                        backgroundBitmap, nextBitmap,
                        currentPage!!.index - 1,
                        layout)
                }
                1 -> {
                    currentPage!!.drawer?.redraw(nextBitmap, layout)
                }
            }
        } else if (previousPage != null) {
            val chapter = previousPage!!
            chapter.setPage(chapter.pageTotal() - 1)
            chapter.render(
                backgroundBitmap, nextBitmap,
                layout)
        }
    }

    /**
     * 判断是否是最后一页
     */
    fun isAtLastPage(): Boolean {
        // True only when the callback reports the last chapter and the current model has no next
        // page; each true result fires onLastPageReached, and every drag, fling or tap that checks
        // it can fire it again. callback must be set or this throws.
        val result = callback!!.isLastChapter() && !currentPage!!.hasNextPage()
        if (result) {
            readerEventListener?.onLastPageReached()
        }
        return result
    }

    /**
     * 判断是否是第一页
     */
    fun isAtFirstPage(): Boolean {
        // Mirror of isAtLastPage for the first chapter and first page, firing onFirstPageReached
        // on each true result.
        val result = callback!!.isFirstChapter() && !currentPage!!.hasPreviousPage()
        if (result) {
            readerEventListener?.onFirstPageReached()
        }
        return result
    }

    /**************************************************************************************
     **************************************以下为配置↓↓↓↓↓↓****************************************
     **************************************************************************************/
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    /**
     * 返回X轴偏移量
     */
    /**
     * 设置X轴偏移量
     */
    var offsetX: Float = 0f
    /**
     * offsetX/offsetY are the animation position handed to the animator: for next, they rest at
     * the view size; for previous, they are floored at -maxOffset.
     */
    var offsetY: Float = 0f

    var callback: PageCallback? = null
    var menuAreaListener: MenuAreaListener? = null
    var readerEventListener: ReaderEventListener? = null

    /**
     * VerticalAnimator switches every gesture check to the Y axis; maxOffset sets the far limit
     * that flips end on.
     */
    var pageAnimator: PageAnimator = SlideAnimator()
    /**
     * The layout refresh runs only when the value actually changes.
     */
    var showAd = true
        set(value) {
            if (field != value) {
                field = value
                refreshLayout(false, true, false)
            }
        }
    /**
     * 动画模式
     */
    fun setAnimatorRender(animatorType: AnimatorType) {
        // Chosen by ordinal: 0 slide, 1 curl, 2 vertical, anything else slide; the view is not
        // invalidated here.
        pageAnimator =
            when (animatorType.ordinal) {
                0 -> SlideAnimator()
                1 -> CurlAnimator()
                2 -> VerticalAnimator()
                else -> SlideAnimator()
            }
    }

    fun setStateBits(bits: Int, mask: Int) {
        // Clears the masked bits, then sets only those bits of bits inside mask: from 0x240 (rest,
        // no direction), setStateBits(0x100, 0x700) gives 0x040 and then 0x140.
        state = state and mask.inv()
        state = state or (bits and mask)
    }

    /**
     * 获取监听信息
     */
    fun setOnMenuAreaClick(listener: BookPageView2.MenuAreaListener?) {
        menuAreaListener = listener
    }

    /**
     * 阅读监听的方法
     */
    interface MenuAreaListener {
        fun showSystemUi()
    }


    interface ReaderEventListener {
        fun onPageChanged(index: Int, total: Int, chapterIndex: Int, chapterProgress: Int)
        fun onPageReady(chapterIndex: Int)
        fun onFirstPageReached()
        fun onLastPageReached()
    }


    companion object {
        /**
         * Direction and phase occupy disjoint bit ranges, so 0x120 means flipping toward the next
         * page.
         */
        private const val MASK_SHOW = 0x70//翻页方向
        private const val SHOW_PREVIOUS = 0x10
        private const val SHOW_NEXT = 0x20
        private const val SHOW_BOTH = 0x40

        private const val MASK_STATE = 0x700//滚动事件状态
        private const val FLIPPING = 0x100
        private const val STATE_INIT = 0x200//初始状态
        private const val STATE_PREPARED = 0x400//准备状态
    }

    init {
        // Starts at rest with no direction, state 0x240.
        setStateBits(STATE_INIT, MASK_STATE)
        setStateBits(SHOW_BOTH, MASK_SHOW)
    }
}
