/*
 * A FrameLayout that shows a book one page at a time and animates turns between pages. It keeps
 * three chapter slots (previous, current and next) and builds page views from them: the current
 * page, plus up to pageCacheSize views on each side in preChapterPages and nextChapterPages.
 * refreshPageFill makes the child views match those lists. A turn starts in nextPage or prevPage,
 * which set the state bits and start mScroller; computeScroll then drives the render each frame.
 * When the scroller stops, computeScroll shifts the lists, rotates the chapter slots if the turn
 * crossed a chapter and reports the new page. Chapters arrive through changeChapterTo,
 * setNextChapterPageView and setPreChapterPageView, while onConfigChanged repaginates and rebuilds
 * the views through setCurrentPageView.
 */
package com.welvano.app.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.collection.LruCache
import androidx.core.view.children
import app.framework.common.ui.reader_group.WelvaNoListener
import app.framework.common.ui.reader_group.drawable.LabelDrawable as ReaderCommentBgDrawable
import com.belvenix.app.ui.reader.end.EndActivity
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable as CommentBgDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.model.PageItem.PageStyle
import display.Dimens
import dmw.mangacat.app.R
import app.style.PageStyleHandler
import group.deny.app.util.ToastUtils as ToastUtil
import group.deny.reader.config.OptionConfig.ConfigObserver as ReaderConfigChangeListener
import layout.TextLayout
import app.reader.page.ChapterBase
import app.reader.page.ContentPageProvider as ChapterItem
import app.reader.page.ErrorPageProvider
import app.reader.page.LoadingPageProvider
import app.reader.page.PageItem
import typesetting.TextPage
import pageanim.CurlRender
import pageanim.NoAnimationRender
import pageanim.PageRender
import pageanim.SlideRender

/**
 * Implements the reader config observer, so theme, size and layout changes arrive at
 * onConfigChanged; onSizeChanged and setChapterEndDrawable call it too.
 */
@Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
class ReaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), ReaderConfigChangeListener {

    /**
     * Chapter-end ad drawable given to each new page view in createPageView. It becomes null once
     * cleanAd runs, and setChapterEndDrawable puts it on last pages already shown.
     */
    var pageEndAdDrawable: ChapterEndAdDrawable? = null
    private var selectedParagraphDrawable: SelectedParagraphDrawable? = null
    private var bookmarkDrawable: BookmarkDrawable? = null
    /**
     * Chapter ids whose pages are shielded; createPageView and setShieldList set each page's
     * shield flag by membership in this list.
     */
    private val shieldList: ArrayList<Int> = arrayListOf()
    private var showParagraphComments: Boolean = false
    /**
     * Height kept free for a banner. onSizeChanged takes it off the text layout height, so a new
     * value reruns onSizeChanged at the current size to repaginate.
     */
    var bannerAdHeight: Int = 0
        set(value) {
            if (field != value) {
                field = value
                onSizeChanged(width, height, width, height)
            }
        }
    var extraViewFactory: PageStyleHandler? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }
    /**
     * The platform's minimum fling speed in pixels per second, read on first use and returned by
     * flingSpeed.
     */
    private val mMinFlingVelocity: Int by lazy {
        ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity
    }
    /**
     * Current position of the turn animation, copied from mScroller in computeScroll and reset to
     * 0 when the turn ends.
     */
    private var scrollX = 0f
    private var scrollY = 0f
    /**
     * Draws a turn from two page views and the scroll position; setAnimatorRender replaces it, and
     * every page view gets this same instance.
     */
    var render: PageRender = NoAnimationRender()
    /**
     * Scroller for page turns; a DecelerateInterpolator factor of 1.25 eases out a little more
     * strongly than the default of 1.
     */
    private val mScroller by lazy {
        OverScroller(context, DecelerateInterpolator(1.25f))
    }
    /**
     * The three chapter slots. Each holds a content provider or a loading or error placeholder;
     * the previous and next slots are null until filled, and a turn across a chapter boundary
     * rotates them.
     */
    var mPreChapterItem: ChapterBase? = null
    var mCurrentChapterItem: ChapterBase? = null
    var mNextChapterItem: ChapterBase? = null
    /**
     * Middle half of the view, set in onSizeChanged; a 1080 by 1920 view gives left 270, top 480,
     * right 810, bottom 1440.
     */
    val viewRect: Rect

    // Bits 0x700 hold the scroll state (256 scrolling, 512 idle), bits 0x70 the turn direction
    // (16 previous, 32 next, 64 none).
    private var stateFlags = 0
    /**
     * Last positive size seen by onSizeChanged. It is copied to each new page view and used as the
     * turn distance in nextPage and prevPage.
     */
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Text layout shared with every page view. It must be set (through layout) before
     * onSizeChanged or onConfigChanged runs, because reading a lateinit property before it is set
     * throws.
     */
    lateinit var mLayout: TextLayout
    /**
     * The page on screen. The turn code and refreshPageFill use !! on it once pages exist.
     */
    var currentPageView: PageView? = null
    /**
     * Page views before the current one, nearest first; nextChapterPages holds the views after it,
     * also nearest first. The fill code stops adding at pageCacheSize views.
     */
    private val preChapterPages = arrayListOf<PageView>()
    val nextChapterPages = arrayListOf<PageView>()
    /**
     * Number of views built on each side of the current page; with 1, only the adjacent page on
     * each side exists.
     */
    private val pageCacheSize = 1
    var mCallback: BookItemClickListener? = null
    var menuAreaListener: BannerItem? = null
    private var readerEventListener: ReaderEventListener? = null
    /**
     * Last battery level from setBattery. refreshPageFill and onConfigChanged push it to the pages
     * again, cut to an Int.
     */
    private var battery: Float = 0f
    /**
     * Comment-bubble background given to new page views; onConfigChanged and setNightTheme set it
     * to alternateDrawable at night and to defaultDrawable by day.
     */
    var commentBgDrawable: CommentBgDrawable? = null
    var defaultDrawable: ReaderCommentBgDrawable? = null
    var alternateDrawable: ReaderCommentBgDrawable? = null
    /**
     * LRU cache of at most 5 entries, emptied on every size or layout change.
     */
    private val drawableCache =
        LruCache<Any, Any>(5)
    private var chapterEndListener: ChapterEndListener? = null
    var onStartReadClickListener: (() -> Unit)? = null
    var onEndAdClickListener: (() -> Unit)? = null
    /**
     * Drag offset of the turn in progress, written by the gesture listener through deltaX and
     * deltaY. nextPage and prevPage start the animation from it, and computeScroll uses its sign
     * when no direction is set.
     */
    var offsetX: Int = 0
    var offsetY: Int = 0
    private val gestureDetector: ReaderGestureDetector

    init {
        gestureDetector =
            ReaderGestureDetector(
                getContext(), ReaderGestureListener(
                    this
                )
            )
        // Starts idle with no direction: scroll bits 512 and direction bits 64.
        setSize(512, 0x700)
        setSize(64, 0x70)
        viewRect = Rect()
        // The detector's handler must exist at this point, or the !! throws; interceptTouch is set
        // on it before any touch arrives.
        val handler = gestureDetector.handler
        handler!!.interceptTouch = true
    }

    /**
     * Writes value i into the bits selected by mask i2 and keeps every other bit. Example: flags
     * 0x210 (idle, previous) with setSize(256, 0x700) give (0x210 and not 0x700) or 0x100, which
     * is 0x110: scrolling, with the direction kept.
     */
    fun setSize(i: Int, i2: Int) {
        stateFlags = stateFlags and i2.inv() or (i2 and i)
    }

    val pageHyphen: Boolean
        get() = false

    /** The same, with the counts as the reader's view model passes them (a map of paragraph to count). */
    @JvmName("updateParagraphCommentsOf")
    fun updateParagraphComments(comments: Pair<Int, Any>) {
        // The cast checks only that the value is a Map. Keys or counts of another type fail later
        // with ClassCastException, when the other overload reads the entries.
        @Suppress("UNCHECKED_CAST")
        updateParagraphComments(Pair(comments.first, comments.second as Map<String, Int>))
    }

    /**
     * Acts only when the chapter on screen is a content provider with the given id; counts for any
     * other chapter are dropped. Keys are paragraph numbers written as text, and toInt throws
     * NumberFormatException on any other key. Example: (42, {"3" to 5}) on chapter 42 stores
     * paragraph 3 with count 5.
     */
    fun updateParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        val current = mCurrentChapterItem
        if (current is ChapterItem && current.id == comments.first) {
            // The chapter gets a copy of newMap, while each matching page view below gets newMap
            // itself, so those pages share one map.
            val newMap = LinkedHashMap<Int, Int>()
            newMap.clear()
            newMap.putAll(comments.second.map { Pair(it.key.toInt(), it.value) })

            (mCurrentChapterItem as ChapterItem).apply {
                val myCommentMap = paragraphComments
                myCommentMap.clear()
                myCommentMap.putAll(newMap)
            }

            if (childCount == 0) return
            // Only content pages of that chapter that hold a text page take the counts and redraw.
            children.filter { it is PageView && it.currentPageItem.style == PageStyle.CONTENT && it.currentPageItem.page is TextPage && it.currentPageItem.chapterId == comments.first }
                .map { it as PageView }
                .forEach {
                    it.currentPageItem.paragraphComments = newMap
                    it.refreshIfSized()
                }
        }
    }

    /**
     * Each existing page view follows the flag; new ones get it in createPageView.
     */
    fun setShowParagraphComments(e1: Boolean) {
        if (showParagraphComments != e1) {
            showParagraphComments = e1
            children.forEach {
                if (it is PageView) {
                    it.setShowParagraphComments(showParagraphComments)
                }
            }
        }
    }

    /**
     * The framework calls this for each frame after an invalidate. Nothing happens unless the
     * scroll bits read scrolling (0x100).
     */
    override fun computeScroll() {
        if (stateFlags and 0x700 == 0x100) {
            // While the scroller still runs, its position is copied, the render places the pair of
            // pages named by the direction bits, and another frame is requested before returning.
            if (mScroller.computeScrollOffset()) {
                scrollX = mScroller.currX.toFloat()
                scrollY = mScroller.currY.toFloat()
                // Turning back: the nearest previous view is made visible and drawn together with
                // the current page.
                if (stateFlags and 0x70 == 16) {
                    val findFirstPreView = findFirstPreView()
                    findFirstPreView?.visibility = VISIBLE
                    render.scrollPages(
                        findFirstPreView(),
                        currentPageView,
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight
                    )
                }
                if (stateFlags and 0x70 == 32) {
                    render.scrollPages(
                        currentPageView,
                        nextChapterPages.firstOrNull(),
                        scrollX,
                        scrollY,
                        viewWidth,
                        viewHeight
                    )
                }
                if (stateFlags and 0x70 == 64) {
                    // No direction is set, so the drag sign picks the pair: offsetY for
                    // CurlRender, offsetX for any other render. Example: a slide with offsetX 120
                    // picks the previous and current pages; offsetX -120 picks the current and
                    // next pages.
                    if ((offsetX > 0).let { if (render is CurlRender) ((offsetY > 0)) else it }) {
                        val findFirstPreView2 = findFirstPreView()
                        findFirstPreView2?.visibility = VISIBLE
                        render.scrollPages(
                            findFirstPreView(),
                            currentPageView,
                            scrollX,
                            scrollY,
                            viewWidth,
                            viewHeight
                        )
                    } else {
                        render.scrollPages(
                            currentPageView,
                            nextChapterPages.firstOrNull(),
                            scrollX,
                            scrollY,
                            viewWidth,
                            viewHeight
                        )
                    }
                }
                invalidate()
                onScrollProgress(null as Float?)
                return
            }
            // The scroller has stopped. The turn is committed by shifting the page lists, and the
            // state then returns to idle with no direction.
            val i = stateFlags and 0x70
            val i2 = pageCacheSize
            if (i == 32) {
                // Commits only if this chapter has a page after the one shown or a next chapter is
                // loaded, and a next view is queued.
                if (isOverflowNext() || mNextChapterItem != null) {
                    if (nextChapterPages.isNotEmpty()) {
                        // The old current page becomes the nearest previous view. With
                        // pageCacheSize 1, the list [current, old] has size 2, so the old view is
                        // dropped and recycled.
                        preChapterPages.add(0, currentPageView!!)
                        val removed = if (preChapterPages.size > i2) {
                            preChapterPages.removeAt(preChapterPages.lastIndex)
                        } else {
                            null
                        }
                        removed?.recycle()

                        // The page to build follows the farthest queued next view. If that view is
                        // the last page of the current chapter, the next chapter's current page is
                        // used; if it is another page of the current chapter, the page after it;
                        // if it already belongs to the next chapter, that chapter's page after it.
                        val pageItem = nextChapterPages.last().currentPageItem
                        mNextChapterItem?.currentPage()
                        val currentPageItem = currentPageView!!.currentPageItem
                        val g1 = when {
                            pageItem.chapterId == currentPageItem.chapterId -> {
                                if (pageItem.index == currentPageView!!.currentPageItem.pageCount - 1) {
                                    mNextChapterItem?.currentPage()
                                } else {
                                    mCurrentChapterItem?.pageAfter(pageItem.index)
                                }
                            }

                            else -> {
                                mNextChapterItem?.pageAfter(pageItem.index)
                            }
                        }

                        // The new view is built, preloaded and queued at the far end before the
                        // nearest one is taken as current, so the list is not emptied by the turn.
                        val pageView = g1?.let { createPageView(it) }
                        if (pageView != null && !nextChapterPages.contains(pageView)) {
                            pageView.preload()
                            nextChapterPages.add(pageView)
                        }

                        currentPageView = nextChapterPages.removeAt(0)

                        val nextChapterItem1 = mNextChapterItem
                        // The new page is in a chapter other than the current slot's cursor page,
                        // and a next chapter is loaded. The slots rotate forward (previous takes
                        // current, current takes next, next is cleared) and listeners hear of the
                        // page and chapter change. onChapterTurned(1) is skipped when the new
                        // chapter's id is 0.
                        if (currentPageView?.currentPageItem?.chapterId != mCurrentChapterItem?.currentPage()?.chapterId && nextChapterItem1 != null) {
                            mPreChapterItem = mCurrentChapterItem
                            mCurrentChapterItem = nextChapterItem1
                            mNextChapterItem = null
                            postPageChanged(true)
                            val gVar: BookItemClickListener? = mCallback
                            if (gVar != null && (mCurrentChapterItem == null || mCurrentChapterItem!!.chapterId() != 0)) {
                                val y2: BookItemClickListener? = mCallback
                                y2?.let { (it as WelvaNoListener).onChapterTurned(1) }
                            }

                        } else {
                            // Still in the same chapter: only the page change is reported.
                            currentPageView?.apply {
                                readerEventListener?.let {
                                    (it as WelvaNoListener).onPageChanged(
                                        currentPageItem.index,
                                        currentPageItem.pageCount,
                                        currentPageItem.chapterId,
                                        pageType
                                    )
                                }
                            }
                        }
                        // Makes the child views match the shifted lists and moves the chapter
                        // cursor to the new page.
                        refreshPageFill()
                    }
                }
            } else if (i == 16) {
                // Turning back mirrors the forward case: the old current page goes to the front of
                // the next views, and the view beyond pageCacheSize there is dropped and recycled.
                if (preChapterPages.isNotEmpty()) {
                    nextChapterPages.add(0, currentPageView!!)
                    val removed = if (nextChapterPages.size > i2) {
                        nextChapterPages.removeAt(nextChapterPages.lastIndex)
                    } else {
                        null
                    }
                    removed?.recycle()
                    // The page to build comes before the farthest previous view. If that view is
                    // page 0 of the current chapter and a previous chapter has a current page,
                    // that chapter's last page is used; if it is another page of the current
                    // chapter, the page before it; if it already belongs to the previous chapter,
                    // that chapter's page before it.
                    val pageItem = preChapterPages.last().currentPageItem
                    val currentPageItem = currentPageView!!.currentPageItem
                    val g1 = when {
                        pageItem.chapterId == currentPageItem.chapterId -> {
                            if (pageItem.index == 0 && mPreChapterItem?.currentPage() != null) {
                                mPreChapterItem?.let {
                                    it.pageAt(it.currentPage()!!.pageCount - 1)
                                }
                            } else {
                                mCurrentChapterItem?.pageBefore(pageItem.index)
                            }
                        }
                        else -> {
                            mPreChapterItem?.pageBefore(pageItem.index)
                        }
                    }

                    val pageView = g1?.let { createPageView(it) }
                    if (pageView != null && !preChapterPages.contains(pageView)) {
                        pageView.preload()
                        preChapterPages.add(pageView)
                    }
                    currentPageView = preChapterPages.removeAt(0)

                    mNextChapterItem?.currentPage()

                    val preChapterItem1 = mPreChapterItem

                    // Crossing back into the previous chapter rotates the slots the other way and
                    // reports onChapterTurned(-1), under the same id-0 rule.
                    if (currentPageView?.currentPageItem?.chapterId != mCurrentChapterItem?.currentPage()?.chapterId && preChapterItem1 != null) {

                        mNextChapterItem = mCurrentChapterItem
                        mCurrentChapterItem = preChapterItem1
                        mPreChapterItem = null
                        postPageChanged(false)

                        val gVar: BookItemClickListener? = mCallback
                        if (gVar != null && (mCurrentChapterItem == null || mCurrentChapterItem!!.chapterId() != 0)) {
                            val y2: BookItemClickListener? = mCallback
                            y2?.let { (it as WelvaNoListener).onChapterTurned(-1) }
                        }

                    } else {
                        currentPageView?.apply {
                            readerEventListener?.let {
                                (it as WelvaNoListener).onPageChanged(
                                    currentPageItem.index,
                                    currentPageItem.pageCount,
                                    currentPageItem.chapterId,
                                    pageType
                                )
                            }
                        }
                    }
                    refreshPageFill()
                }
            }
            // Runs whether or not the turn was committed: idle, no direction, scroll at 0, and the
            // render draws only the current page at rest.
            setSize(512, 0x700)
            setSize(64, 0x70)
            scrollX = 0.toFloat()
            scrollY = 0f
            render.scrollPages(currentPageView, null, 0f, 0f, 0, 0)
        }
    }

    // Animates to the next page; at the end of the chapter asks the fragment to load the next one.
    fun nextPage() {
        // A next slot that holds the current chapter again counts as not loaded.
        if (mNextChapterItem?.chapterId() == mCurrentChapterItem?.chapterId()) {
            mNextChapterItem = null
        }
        // At the chapter's last page with no next chapter, the view model is asked to load the
        // next chapter, unless the loading indicator is already shown. The id comes from the
        // chapter state or, failing that, from neighborChapters. The turn goes ahead only if the
        // next slot is no longer null after that call.
        if (!isOverflowNext() && mNextChapterItem == null) {
            val callback = mCallback
            if (callback != null) {
                val fragment = (callback as WelvaNoListener).fragment
                if (!fragment.binding.readerLoadingIndicator.isShown) {
                    var nextChapterId: Int? = fragment.viewModel.chapterState.nextChapterId
                    if (nextChapterId == null) {
                        nextChapterId = fragment.viewModel.neighborChapters(fragment.viewModel.chapterState.chapterId).second
                    }
                    if (nextChapterId != null) {
                        val state = fragment.viewModel.chapterState
                        // No load starts when the id found is the chapter already shown.
                        if (state.chapterId != nextChapterId) {
                            val viewModel = fragment.viewModel
                            // The subscription is kept in the view model's disposables together
                            // with its other ones.
                            val disposable = viewModel.loadChapter(nextChapterId, false, -1, 1, true).subscribe()
                            viewModel.disposables.add(disposable)
                        }
                    }
                }
            }
            if (mNextChapterItem == null) {
                return
            }
        }
        // Scrolling forward runs for 400 ms from (viewWidth + offsetX, viewHeight + offsetY) to
        // (-pageOffset, -pageOffset). Example: width 1080, offsetX -200 and pageOffset 0 start x
        // at 880 and move it by -880.
        setSize(256, 0x700)
        setSize(32, 0x70)
        val startX = viewWidth + offsetX
        mScroller.startScroll(
            startX,
            viewHeight + offsetY,
            -startX - render.pageOffset(),
            -(viewHeight + offsetY) - render.pageOffset(),
            400
        )
        postInvalidate()
    }

    // Animates to the previous page; at the start of the chapter asks the fragment to load the previous one.
    fun prevPage() {
        if (mPreChapterItem?.chapterId() == mCurrentChapterItem?.chapterId()) {
            mPreChapterItem = null
        }
        // Same loading path as nextPage, here for the previous chapter with direction -1 and
        // without the check against the chapter already shown.
        if (!isOverflowPrev() && mPreChapterItem == null) {
            val callback = mCallback
            if (callback != null) {
                val fragment = (callback as WelvaNoListener).fragment
                if (!fragment.binding.readerLoadingIndicator.isShown) {
                    var prevChapterId: Int? = fragment.viewModel.chapterState.prevChapterId
                    if (prevChapterId == null) {
                        prevChapterId = fragment.viewModel.neighborChapters(fragment.viewModel.chapterState.chapterId).first
                    }
                    if (prevChapterId != null) {
                        val viewModel = fragment.viewModel
                        val disposable = viewModel.loadChapter(prevChapterId, false, -1, -1, true).subscribe()
                        viewModel.disposables.add(disposable)
                    }
                }
            }
            if (mPreChapterItem == null) {
                return
            }
        }
        setSize(256, 0x700)
        setSize(16, 0x70)
        // Scrolling back runs for 400 ms from the drag offset to the full view size: offsetX 200
        // on a view 1080 wide moves x from 200 to 1080.
        mScroller.startScroll(offsetX, offsetY, viewWidth - offsetX, viewHeight - offsetY, 400)
        postInvalidate()
    }

    override fun onConfigChanged(
        themeChanged: Boolean,
        sizeChanged: Boolean,
        layoutChanged: Boolean
    ) {
        if (themeChanged) {
            // Night themes take alternateDrawable and all other themes defaultDrawable, on the
            // current page and on every queued page.
            val drawable = if (mLayout.config.theme.isNight()) alternateDrawable else defaultDrawable
            commentBgDrawable = drawable
            currentPageView?.updateCommentBgDrawable(drawable)
            preChapterPages.forEach { pageView ->
                pageView.updateCommentBgDrawable(commentBgDrawable)
            }
            nextChapterPages.forEach { pageView ->
                pageView.updateCommentBgDrawable(commentBgDrawable)
            }
        }
        if (sizeChanged || layoutChanged) {
            // Any change in page size or layout empties the drawable cache and repaginates each
            // filled chapter slot; loading placeholders are left as they are. reparse runs only on
            // a layout change, and always before paginate.
            drawableCache.evictAll()
            var relayout = false
            val current = mCurrentChapterItem
            // The current chapter is repaginated only when a page view exists, and that view's
            // layout cache is cleared first.
            if (currentPageView != null && current != null && current !is LoadingPageProvider) {
                if (layoutChanged) {
                    current.reparse(mLayout, false)
                }
                currentPageView?.run { layoutCache.clear() }
                mCurrentChapterItem?.paginate(mLayout)
                relayout = true
            }
            val next = mNextChapterItem
            if (next != null && next !is LoadingPageProvider) {
                if (layoutChanged) {
                    next.reparse(mLayout, false)
                }
                mNextChapterItem?.paginate(mLayout)
                relayout = true
            }
            val pre = mPreChapterItem
            if (pre != null && pre !is LoadingPageProvider) {
                if (layoutChanged) {
                    pre.reparse(mLayout, false)
                }
                mPreChapterItem?.paginate(mLayout)
                relayout = true
            }
            // Pushes the stored battery level to the page views again.
            setBattery(battery)
            // After any repagination the current chapter returns to the page index the view
            // showed, and all page views are rebuilt. At a new page size that same index can hold
            // other text.
            if (relayout) {
                val chapter = mCurrentChapterItem
                if (chapter is ChapterItem) {
                    chapter.moveToPage(currentPageView!!.currentPageItem.index)
                }
                setCurrentPageView(false)
            }
        }
        postInvalidate()
    }

    /**
     * Removes the chapter-end ad. Each page showing it loses it and redraws, and a text page left
     * with no lines moves the chapter cursor one page back.
     */
    fun cleanAd() {
        if (pageEndAdDrawable != null) {
            pageEndAdDrawable = null
            if (childCount == 0) return
            children.filter { it is PageView && it.mChapterEndAdDrawable != null }
                .map { it as PageView }
                .forEach { pageView ->
                    pageView.mChapterEndAdDrawable = null
                    pageView.refreshIfSized()
                    val page = pageView.currentPageItem.page
                    if (page is TextPage && page.lines.isEmpty()) {
                        val current = mCurrentChapterItem
                        if (current != null && current is ChapterItem) {
                            current.moveToPage(pageView.currentPageItem.index - 1)
                        }
                    }
                }
        }
    }

    /**
     * Text from the start of the current page up to the line at index 4. It needs a content
     * chapter whose current page is a text page, or a cast throws. With 10 lines it stops at the
     * start of line index 4 (four lines), with 3 lines at the start of line index 2, with 1 line
     * at the end of that line's runs, and with no lines it is empty.
     */
    val chapterPageWords: String
        get() {
            val chapter = mCurrentChapterItem as ChapterItem
            val page = chapter.pages[chapter.pageIndex] as TextPage
            val lineIndex = minOf(4, page.lines.size - 1)
            val lines = page.lines
            return if (lines.isEmpty()) {
                ""
            } else {
                val end = if (lines.size == 1) {
                    var length = 0
                    for (run in lines[lineIndex].runs) {
                        length += run.length
                    }
                    lines[lineIndex].startOffset + length
                } else {
                    lines[lineIndex].startOffset
                }
                chapter.content.subSequence(page.startOffset, end).toString()
            }
        }

    val currentBookmarkPosition: Set<Int>
        get() = currentPageView?.currentBookmarkPosition ?: LinkedHashSet()

    val currentPageShield: Boolean
        get() = currentPageView?.shield ?: false

    /**
     * Zero without a page view; otherwise the current slot must hold a content provider, or the
     * cast throws.
     */
    val currentPosition: Long
        get() = if (currentPageView == null) 0L else (mCurrentChapterItem as ChapterItem).position

    val endRelationBook: Boolean
        get() {
            val current = mCurrentChapterItem
            return current is ChapterItem && current.relationBookHeight > 0f
        }

    /**
     * The nearest previous view, which refreshPageFill stacks above the current page.
     */
    fun findFirstPreView(): PageView? {
        return preChapterPages.firstOrNull()
    }

    /**
     * Builds a hidden page view that carries this view's size, render, flags and drawables;
     * refreshPageFill shows it when it is the current page or the nearest next page. The bookmark
     * drawable is set only on bookmarked pages, and the star, gift and comment-list drawables
     * start as null.
     */
    fun createPageView(g1: PageItem): PageView {
        return PageView(mLayout, context, g1).apply {
            mViewHeight = this@ReaderView.viewHeight
            mViewWidth = this@ReaderView.viewWidth
            extraViewFactory = this@ReaderView.extraViewFactory
            visibility = INVISIBLE
            mCommentBgDrawable = this@ReaderView.commentBgDrawable
            checkMode = false
            render = this@ReaderView.render
            setShowParagraphComments(this@ReaderView.showParagraphComments)
            shield = this@ReaderView.shieldList.contains(g1.chapterId)
            mBookmarkDrawable = if (g1.bookmarked) this@ReaderView.bookmarkDrawable else null
            mSelectedParagraphDrawable = this@ReaderView.selectedParagraphDrawable
            mStarReadDrawable = null
            mChapterEndGiftAndCommentDrawable = null
            mChapterEndCommentListDrawable = null
            mChapterEndAdDrawable = this@ReaderView.pageEndAdDrawable
        }
    }

    /**
     * True when the current chapter has a page after the one shown: pageCount 12 at index 10 gives
     * true, at index 11 false. Without a page view it is false.
     */
    fun isOverflowNext(): Boolean {
        return currentPageView?.let {
            it.currentPageItem.pageCount - 1 > currentPageView!!.currentPageItem.index
        } ?: false
    }

    /**
     * True when the page shown is not page 0; false without a page view.
     */
    fun isOverflowPrev(): Boolean {
        return currentPageView?.let {
            it.currentPageItem.index > 0
        } ?: false
    }

    // Opens the end page when the last page of the last chapter is reached.
    fun checkReachEnd(): Boolean {
        // Needs mCallback to be set, or the !! throws. The end is reached when there is no next
        // chapter id, the chapter id is not -1, no page follows this one and the current slot is
        // not loading. A toast then shows and the end activity starts with the book id under
        // "book_id", but only when readerEventListener is set.
        val fragment = (mCallback!! as WelvaNoListener).fragment
        val reachEnd = fragment.viewModel.chapterState.nextChapterId == null &&
            fragment.viewModel.chapterState.chapterId != -1 &&
            !isOverflowNext() &&
            mCurrentChapterItem !is LoadingPageProvider
        if (reachEnd) {
            val listener = readerEventListener
            if (listener != null) {
                val endFragment = (listener as WelvaNoListener).fragment
                ToastUtil.show(endFragment.requireContext(), endFragment.getString(R.string.message_reach_ending))
                val endContext = endFragment.requireContext()
                val bookId = endFragment.bookId
                val intent = Intent(endContext, EndActivity::class.java)
                intent.putExtra("book_id", bookId)
                endContext.startActivity(intent)
            }
        }
        return reachEnd
    }

    /**
     * Needs mCallback to be set. The start is reached when there is no previous chapter id, the
     * chapter id is -1, no page comes before this one and the current slot is not loading. Unlike
     * checkReachEnd, this has no side effects.
     */
    fun isReachStart(): Boolean {
        val fragment = (mCallback!! as WelvaNoListener).fragment
        return fragment.viewModel.chapterState.prevChapterId == null &&
            fragment.viewModel.chapterState.chapterId == -1 &&
            !isOverflowPrev() &&
            mCurrentChapterItem !is LoadingPageProvider
    }

    /**
     * Reports the current page and then its chapter to readerEventListener; does nothing without a
     * page view.
     */
    fun postPageChanged(forward: Boolean) {
        val pageView = currentPageView ?: return
        this.readerEventListener?.let {
            (it as WelvaNoListener).onPageChanged(
                pageView.currentPageItem.index,
                pageView.currentPageItem.pageCount,
                pageView.currentPageItem.chapterId, pageView.pageType
            )
        }
        this.readerEventListener?.let {
            (it as WelvaNoListener).onChapterChanged(pageView.currentPageItem.chapterId)
        }
    }

    override fun onCreateContextMenu(contextMenu: ContextMenu) {
        super.onCreateContextMenu(contextMenu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }

    /**
     * Zero or negative sizes are ignored. The text layout gets the full width and the height less
     * bannerAdHeight: a view 1920 high with a 150 banner lays text out in 1770, while viewHeight
     * stays 1920. It ends by reporting a size change, which repaginates.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w <= 0 || h <= 0) return
        mLayout.width = w.toFloat()
        mLayout.height = h.toFloat() - bannerAdHeight
        viewWidth = w
        viewHeight = h
        viewRect.set(
            viewWidth / 4,
            viewHeight / 4,
            viewWidth * 3 / 4,
            viewHeight * 3 / 4
        )
        onConfigChanged(false, true, false)
    }

    /**
     * Every touch goes to the gesture detector, and its result is what this view reports as
     * consumed.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    fun onScrollProgress(it: Float?) {
        val mode = stateFlags and 0x70
        if (mode == 0x10 && this.readerEventListener != null) {
            currentPageView?.currentPageItem
        }
        if (mode == 0x20 && this.readerEventListener != null) {
            currentPageView?.currentPageItem
        }
    }

    fun refreshCurrentPage() {
        val pageView = currentPageView ?: return
        pageView.refreshIfSized()
    }

    /**
     * Shows a chapter directly: a negative position opens page 0, and any other value opens the
     * page holding that position. Both neighbor slots are emptied. When the page's chapter id
     * differs from the page shown before, setCurrentPageView sends onChapterChanged; when it is
     * the same, the fragment gets onCurrentChapterChanged instead. For the first chapter, with no
     * earlier page, neither is sent.
     */
    fun changeChapterTo(current: ChapterBase, l: Long) {
        if (current is ChapterItem) {
            if (l < 0) {
                current.moveToPage(0)
            } else {
                current.moveToPosition(l)
            }
        }

        val oldPageItem = mCurrentChapterItem?.currentPage()
        val newPageItem = current.currentPage()

        val changed = mCurrentChapterItem != null && oldPageItem?.chapterId != newPageItem?.chapterId
        mCurrentChapterItem = current
        mPreChapterItem = null
        mNextChapterItem = null

        setCurrentPageView(changed)

        if (mCurrentChapterItem != null && oldPageItem?.chapterId == newPageItem?.chapterId) {
            readerEventListener?.let {
                (it as WelvaNoListener).fragment.onCurrentChapterChanged(current.chapterId())
            }
        }
    }

    /**
     * Code 0, or any unknown code, gives no animation; 1 and 3 give SlideRender with argument 1
     * and 0; 2 gives the curl. Each page view takes the new render and has its scroll offset and
     * alpha reset.
     */
    fun setAnimatorRender(i: Int) {
        render = when (i) {
            0 -> NoAnimationRender()
            1 -> SlideRender(1)
            2 -> CurlRender()
            3 -> SlideRender(0)
            else -> NoAnimationRender()
        }
        children.forEach {
            if (it is PageView) {
                it.render = render
                it.scrollTo(0, 0)
                it.alpha = 1f
            }
        }
    }

    /**
     * Stores the level and sends it as an Int to the current and queued views, so 87.9 shows as
     * 87.
     */
    fun setBattery(f: Float) {
        this@ReaderView.battery = f
        currentPageView?.updateBattery(f.toInt())
        if (nextChapterPages.isNotEmpty()) {
            nextChapterPages.forEach {
                it.updateBattery(f.toInt())
            }
        }
        if (preChapterPages.isNotEmpty()) {
            preChapterPages.forEach {
                it.updateBattery(f.toInt())
            }
        }
    }

    fun setBookmarkDrawable(bookmarkDrawable: BookmarkDrawable) {
        this.bookmarkDrawable = bookmarkDrawable
    }

    fun setCallback(y: BookItemClickListener?) {
        this.mCallback = y
    }

    fun setChapterEndCommentListDrawable(chapterEndCommentListDrawable: ChapterEndCommentListDrawable) {
    }

    fun setChapterEndGiftAndCommentDrawable(chapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable) {
    }

    /**
     * Without child views the drawable is only stored for views built later. When the current
     * content chapter has no end-ad height yet, it gets Dimens.dp(60f) and a size change is posted
     * to repaginate; views built after that take the drawable from createPageView. Otherwise each
     * last page that lacks it gets it and redraws.
     */
    fun setChapterEndDrawable(chapterEndAdDrawable: ChapterEndAdDrawable) {
        this.pageEndAdDrawable = chapterEndAdDrawable
        if (childCount == 0) return
        if (mCurrentChapterItem is ChapterItem) {
            if ((mCurrentChapterItem as ChapterItem).endAdHeight <= 0f) {
                (mCurrentChapterItem as ChapterItem).endAdHeight =
                    Dimens.dp(60f)
                post { onConfigChanged(false, true, false) }
                return
            }
        }
        children.filter { if (it is PageView) it.chapterEndDrawableMissing() else false }
            .map { it as PageView }
            .forEach { pageView ->
                pageView.mChapterEndAdDrawable = pageEndAdDrawable
                pageView.refreshIfSized()
            }
    }

    private fun PageView.chapterEndDrawableMissing(): Boolean {
        return isLastPage && mChapterEndAdDrawable == null
    }

    fun setOnChapterEndGiftAndCommentClickListener(listener: ChapterEndListener) {
        this.chapterEndListener = listener
    }

    fun setOnMenuAreaClick(gVar: BannerItem) {
        this.menuAreaListener = gVar
    }

    fun setReaderEventListener(h: ReaderEventListener) {
        this.readerEventListener = h
    }

    fun setSelectedParagraphDrawable(selectedParagraphDrawable: SelectedParagraphDrawable) {
        this.selectedParagraphDrawable = selectedParagraphDrawable
    }

    /**
     * The ids are copied only when they differ element by element from the stored ones. Only
     * content pages are updated here; other pages keep their flag.
     */
    fun setShieldList(list: List<Int>) {
        val tempShieldList = shieldList
        if (tempShieldList != list) {
            tempShieldList.clear()
            tempShieldList.addAll(list)
            // An empty list clears each page's shield flag.
            if (childCount > 0) {
                children.filter { it is PageView && it.currentPageItem.style == PageStyle.CONTENT }
                    .map { it as PageView }
                    .forEach {
                        it.shield = tempShieldList.contains(it.currentPageItem.chapterId)
                    }
            }
        }
    }

    fun setStarReadDrawable(starReadDrawable: StarReadDrawable) {
    }

    /**
     * A slot matches a page when the slot's chapter id is 0 or equals the page's chapter id; a
     * null slot never matches. Example: a slot with id 0 matches a page of any chapter.
     */
    private fun matchesChapter(b: ChapterBase?, g1: PageItem): Boolean =
        b != null && b.chapterId() == 0 || b != null && b.chapterId() == g1.chapterId

    /**
     * Places a chapter, or a loading or error placeholder, that was asked for as the next chapter.
     * The call ends at once for null, for the provider already in the next slot, or for the
     * current provider itself unless that is a loading placeholder.
     */
    fun setNextChapterPageView(n: ChapterBase?, z: Boolean) {
        if (n == null || mNextChapterItem == n) {
            return
        }
        val currentChapter = mCurrentChapterItem
        if (currentChapter !is LoadingPageProvider && currentChapter == n) {
            return
        }

        // The chapter opens at page 0, and that first page is the one placed.
        if (n is ChapterItem) {
            n.moveToPage(0)
        }

        val pageItem1 = n.currentPage() ?: return

        // Nothing to do when the page on screen is already that page.
        if (currentPageView?.currentPageItem?.chapterId == n.chapterId() && currentPageView?.currentPageItem == pageItem1) {
            return
        }

        var pageView1: PageView? = null

        // A queued next view showing a chapter with id 0, or the same chapter, takes the new first
        // page in place; a loading placeholder never matches. If the view already shows that page,
        // the call ends.
        for (next in nextChapterPages) {
            val pageItem2 = next.currentPageItem
            if (n is LoadingPageProvider) continue
            val d2: Int = pageItem2.chapterId
            if (d2 == 0 || pageItem1.chapterId == d2) {
                pageView1 = next
                break
            }
        }

        if (pageView1 != null) {
            if (pageItem1 == pageView1.currentPageItem) return
            pageView1.updatePageItem(pageItem1)
        }

        var pageView2: PageView? = null

        // The same check runs over the previous views.
        for (next in preChapterPages) {
            val pageItem2 = next.currentPageItem
            if (n is LoadingPageProvider) continue
            val d3: Int = pageItem2.chapterId
            if (d3 == 0 || pageItem1.chapterId == d3) {
                pageView2 = next
                break
            }
        }

        if (pageView2 != null) {
            if (pageItem1 == pageView2.currentPageItem) return
            pageView2.updatePageItem(pageItem1)
        }

        // The provider then goes into the first slot it matches, checked as current, previous,
        // next. In the current slot the views are rebuilt, and the page and chapter change is
        // posted only for a new chapter id.
        if (matchesChapter(mCurrentChapterItem, pageItem1)) {
            val sameChapter = mCurrentChapterItem?.chapterId() == n.chapterId()
            mCurrentChapterItem = n
            setCurrentPageView(false)
            if (!sameChapter) {
                postPageChanged(true)
            }
            readerEventListener?.let {
                (it as WelvaNoListener).fragment.onCurrentChapterChanged(n.chapterId())
            }
            return
        }
        if (matchesChapter(mPreChapterItem, pageItem1)) {
            mPreChapterItem = n
            refreshPageFill()
            return
        }
        // z2 is true when a loading or error placeholder in the next slot is being replaced by a
        // real chapter it matches. The refill here runs only when z2 is false and next views
        // exist.
        if (matchesChapter(mNextChapterItem, pageItem1)) {
            val next = mNextChapterItem
            val z2 = (next is LoadingPageProvider || next is ErrorPageProvider) &&
                n !is LoadingPageProvider && matchesChapter(next, pageItem1)
            mNextChapterItem = n
            setNextChapterPage(z2)
            if (nextChapterPages.isNotEmpty() && !z2) {
                refreshPageFill()
            }
            return
        }
        // No slot matches, so the provider is taken as next only when it is the chapter the
        // current one names as next; with z set, the turn then animates at once.
        val current = mCurrentChapterItem
        if (current != null) {
            val nextChapterId = current.nextChapterId()
            if (nextChapterId == null || nextChapterId != n.chapterId()) {
                return
            }
            // The next slot failed the match above for this same page and has not changed since,
            // so z2 comes out false here and z alone decides whether nextPage runs.
            val next = mNextChapterItem
            val z2 = (next is LoadingPageProvider || next is ErrorPageProvider) &&
                n !is LoadingPageProvider && matchesChapter(next, pageItem1)
            mNextChapterItem = n
            setNextChapterPage(z2)
            if (nextChapterPages.isNotEmpty() && !z2) {
                refreshPageFill()
            }
            if (z && !z2) {
                nextPage()
            }
        }
    }

    /**
     * Works like setNextChapterPageView for the previous chapter, but the chapter opens at its
     * last page, and that last page is the one placed.
     */
    fun setPreChapterPageView(n: ChapterBase?, z: Boolean) {
        mCurrentChapterItem?.currentPage()
        n?.currentPage()

        if (n == null || mPreChapterItem == n) {
            return
        }
        val currentChapter = mCurrentChapterItem
        if (currentChapter !is LoadingPageProvider && currentChapter == n) {
            return
        }

        if (n is ChapterItem) {
            n.moveToPage(n.pages.size - 1)
        }

        val pageItem1 = n.currentPage() ?: return

        if (currentPageView?.currentPageItem?.chapterId == n.chapterId() && currentPageView?.currentPageItem == pageItem1) {
            return
        }

        var pageView1: PageView? = null

        for (next in nextChapterPages) {
            val pageItem2 = next.currentPageItem
            if (n is LoadingPageProvider) continue
            val d2: Int = pageItem2.chapterId
            if (d2 == 0 || pageItem1.chapterId == d2) {
                pageView1 = next
                break
            }
        }

        if (pageView1 != null) {
            if (pageItem1 == pageView1.currentPageItem) return
            pageView1.updatePageItem(pageItem1)
        }

        val arrayList4: List<PageView> = preChapterPages

        var pageView2: PageView? = null

        for (next in arrayList4) {
            val pageItem2 = next.currentPageItem
            if (n is LoadingPageProvider) continue
            val d3: Int = pageItem2.chapterId
            if (d3 == 0 || pageItem1.chapterId == d3) {
                pageView2 = next
                break
            }
        }

        if (pageView2 != null) {
            if (pageItem1 == pageView2.currentPageItem) return
            pageView2.updatePageItem(pageItem1)
        }

        when {
            // Slots are checked as current, previous, next. Replacing a placeholder in the
            // previous slot sets z2 as in setNextChapterPageView, while a match in the next slot
            // only swaps the provider and refills.
            matchesChapter(mCurrentChapterItem, pageItem1) -> {
                mCurrentChapterItem = n
                setCurrentPageView(false)
                readerEventListener?.let {
                    (it as WelvaNoListener).fragment.onCurrentChapterChanged(n.chapterId())
                }
            }

            matchesChapter(mPreChapterItem, pageItem1) -> {
                val pre = mPreChapterItem
                val z2 = (pre is LoadingPageProvider || pre is ErrorPageProvider) &&
                    n !is LoadingPageProvider && matchesChapter(pre, pageItem1)
                mPreChapterItem = n
                setPreChapterPage(z2)

                if (preChapterPages.isNotEmpty() && !z2) {
                    refreshPageFill()
                }
            }
            matchesChapter(mNextChapterItem, pageItem1) -> {
                mNextChapterItem = n
                refreshPageFill()
            }
            else -> {
                // No slot matches, so the provider is taken as previous only when it is the
                // current chapter's previous chapter; with z set, the turn back then animates.
                val current = mCurrentChapterItem ?: return
                val prevChapterId = current.prevChapterId()
                if (prevChapterId == null || prevChapterId != n.chapterId()) {
                    return
                }
                val pre = mPreChapterItem
                val z2: Boolean = (pre is LoadingPageProvider || pre is ErrorPageProvider) &&
                    n !is LoadingPageProvider && matchesChapter(pre, pageItem1)
                mPreChapterItem = n
                setPreChapterPage(z2)

                if (preChapterPages.isNotEmpty() && !z2) {
                    this@ReaderView.refreshPageFill()
                }
                if (z && !z2) {
                    prevPage()
                }
            }
        }
    }

    /**
     * Brings the child views in line with the page lists. When the page shown is a text page of a
     * content chapter, the chapter cursor first moves to it.
     */
    fun refreshPageFill() {
        val pageView = currentPageView ?: return
        if (mCurrentChapterItem is ChapterItem && pageView.currentPageItem.page is TextPage) {
            (mCurrentChapterItem as ChapterItem).moveToPage(currentPageView!!.currentPageItem.index)
        }

        // arrayList2 orders the pages from the farthest previous view, through the current one, to
        // the farthest next view; arrayList collects the children to remove.
        val arrayList = ArrayList<View>()
        val arrayList2 = ArrayList<View>()
        arrayList2.addAll(preChapterPages.reversed())
        arrayList2.add(currentPageView!!)
        arrayList2.addAll(nextChapterPages)

        if (arrayList2.isNotEmpty()) {
            // The view at child index 0 (drawn first, at the bottom) is the pivot: views after it
            // are inserted below everything, and views from it back to the start are appended on
            // top. Earlier pages therefore stack above later ones. For [p1, cur, n1] with no child
            // known, n1, cur and p1 are added in that order, leaving p1 on top.
            val i2: Int = if (arrayList2.contains(getChildAt(0))) {
                arrayList2.indexOf(getChildAt(0))
            } else {
                arrayList2.size - 1
            }
            for (i in i2 + 1 until arrayList2.size) {
                val view = arrayList2[i] as PageView
                if (indexOfChild(view) == -1) {
                    // A view without FrameLayout params gets match-parent params.
                    val layoutParams = view.layoutParams
                    view.layoutParams = if (layoutParams != null && layoutParams is LayoutParams) {
                        layoutParams
                    } else {
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    }

                    addView(view, 0)
                }
            }
            for (i3 in i2 downTo 0) {
                val view2 = arrayList2[i3] as PageView
                if (indexOfChild(view2) == -1) {
                    val layoutParams = view2.layoutParams
                    view2.layoutParams = if (layoutParams != null && layoutParams is LayoutParams) {
                        layoutParams
                    } else {
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    }
                    addView(view2)
                }
            }
        }

        // Only the current page and the nearest next page stay visible. Other listed pages are
        // hidden and pause their extra view, and each listed page learns whether it is current and
        // gets the battery level.
        currentPageView?.visibility = VISIBLE
        nextChapterPages.firstOrNull()?.visibility = VISIBLE
        for (childAt in childCount - 1 downTo 0) {
            val view3 = getChildAt(childAt)
            // Children in none of the lists are removed and recycled after the scan, so the
            // indexes used by the loop stay valid.
            if (!arrayList2.contains(view3)) {
                arrayList.add(view3)
            } else {
                if (view3 is PageView) {
                    view3.setExtraViewDispatch(view3 == currentPageView)
                    view3.updateBattery(battery.toInt())
                }
                if (view3 != currentPageView && view3 != nextChapterPages.firstOrNull()) {
                    view3.visibility = View.INVISIBLE
                    if (view3 is PageView) {
                        view3.extraView?.onShowPause?.invoke()
                    }
                }
            }
        }
        arrayList.forEach {
            removeView(it)
            (it as? PageView)?.recycle()
        }
        // The current page's extra view resumes last.
        currentPageView?.extraView?.onShowResume?.invoke()
    }

    /**
     * Moves within the current content chapter, and the views are rebuilt only when the index
     * changes. Example: on page 3, jumpToPage(3) only moves the cursor, while jumpToPage(5)
     * rebuilds around page 5.
     */
    fun jumpToPage(i: Int) {
        val current = mCurrentChapterItem
        if (current != null && current is ChapterItem) {
            val oldPage = current.currentPage()?.index == i
            (mCurrentChapterItem as? ChapterItem)?.apply {
                moveToPage(i)
            }
            if (!oldPage) {
                setCurrentPageView(false)
            }
        }
    }

    /**
     * Needs a content chapter in the current slot, or the cast throws. Its bookmark start offsets
     * are replaced. Shown text pages of that chapter whose flag differs from (start offset in the
     * list and at least one line) get the new flag and drawable, then redraw. Example: list [1200]
     * marks a page that starts at offset 1200 and has lines.
     */
    fun updateBookmarkPositions(list: List<Int>) {
        val current = mCurrentChapterItem
        if (current != null) {
            val chapter = current as ChapterItem
            val positions = chapter.bookmarkPositions
            positions.clear()
            positions.addAll(list)
            if (childCount == 0) return
            children.filter {
                val chapterItem = mCurrentChapterItem
                if (it is PageView && chapterItem != null &&
                    it.currentPageItem.chapterId == chapterItem.chapterId() &&
                    it.currentPageItem.style == PageStyle.CONTENT &&
                    it.currentPageItem.page is TextPage
                ) {
                    val page = it.currentPageItem.page as TextPage
                    it.currentPageItem.bookmarked != (list.contains(page.startOffset) && page.lines.isNotEmpty())
                } else {
                    false
                }
            }
                .map { it as PageView }
                .forEach { pageView ->
                    val page = pageView.currentPageItem.page as TextPage
                    val bookmarked = list.contains(page.startOffset) && page.lines.isNotEmpty()
                    pageView.currentPageItem.bookmarked = bookmarked
                    pageView.mBookmarkDrawable = if (bookmarked) bookmarkDrawable else null
                    pageView.refreshIfSized()
                }
        }
    }

    /**
     * A null chapter sends the data to every page view; otherwise only pages with that chapter id
     * get it.
     */
    fun updateCachePageExtraData(extraData: Any, chapterItem: ChapterBase?) {
        if (childCount == 0) return
        children.filter { it is PageView && (chapterItem == null || it.currentPageItem.chapterId == chapterItem.chapterId()) }
            .map { it as PageView }
            .forEach { it.updateExtraData(extraData) }
    }

    /**
     * Only cover pages take the data.
     */
    fun updateCoverData(data: Any) {
        if (childCount == 0) return
        children.filter { it is PageView && it.currentPageItem.style == PageStyle.COVER }
            .map { it as PageView }
            .forEach { it.updateExtraData(data) }
    }

    /**
     * Rebuilds the views around the current chapter's cursor page. Without a current page,
     * currentPageView becomes null and the lists stay as they were.
     */
    private fun setCurrentPageView(z: Boolean) {
        val pageItem = mCurrentChapterItem?.currentPage()
        val pageView: PageView? = if (pageItem != null) createPageView(pageItem) else null
        currentPageView = pageView

        if (pageView == null) return

        // The old lists are cleared here; the old child views stay until refreshPageFill removes
        // and recycles those not in the new lists.
        preChapterPages.clear()
        nextChapterPages.clear()

        // Neighbors inside the chapter come first: up to pageCacheSize pages before the cursor,
        // nearest first, and as many after it. Example: page 4 of 10 gives views for pages 3 and
        // 5.
        if (isOverflowPrev() && preChapterPages.isEmpty()) {
            var i = pageView.currentPageItem.index - 1
            while (-1 < i && preChapterPages.size != pageCacheSize) {
                val chapterItem = mCurrentChapterItem
                val pageItem1 = chapterItem?.pageAt(i)
                val pageView1 =
                    if (chapterItem != null && pageItem1 != null) createPageView(pageItem1) else null
                if (pageView1 != null && !preChapterPages.contains(pageView1)) {
                    preChapterPages.add(pageView1)
                }
                i--
            }
        }

        if (isOverflowNext() && nextChapterPages.isEmpty()) {
            var i = pageView.currentPageItem.index + 1
            val maxCount = pageView.currentPageItem.pageCount
            while (i < maxCount && nextChapterPages.size != pageCacheSize) {
                val chapterItem = mCurrentChapterItem
                val pageItem1 = chapterItem?.pageAt(i)
                val pageView1 =
                    if (chapterItem != null && pageItem1 != null) createPageView(pageItem1) else null
                if (pageView1 != null && !nextChapterPages.contains(pageView1)) {
                    nextChapterPages.add(pageView1)
                }
                i++
            }
        }

        // At the chapter's first page, the previous chapter moves to its last page so that this
        // page becomes the previous view. Pages from neighbor chapters are added only when the
        // list for that side is still empty.
        if (!isOverflowPrev()) {
            val pre = mPreChapterItem
            if (pre is ChapterItem) {
                pre.moveToPage(pre.pages.size - 1)
            }
        }
        if (mPreChapterItem?.currentPage() != null) {
            setPreChapterPage(false)
        }
        if (mNextChapterItem?.currentPage() != null) {
            setNextChapterPage(false)
        }
        refreshPageFill()
        refreshCurrentPage()
        // Listeners always hear of the page; with z they also hear of the chapter change.
        this.readerEventListener?.let {
            (it as WelvaNoListener).onPageChanged(
                pageView.currentPageItem.index,
                pageView.currentPageItem.pageCount,
                pageView.currentPageItem.chapterId,
                pageView.pageType
            )
        }

        if (z) {
            readerEventListener?.let {
                (it as WelvaNoListener).onChapterChanged(pageView.currentPageItem.chapterId)
            }
        }
    }

    /**
     * Fills nextChapterPages from the next chapter's first pages, up to pageCacheSize views, and
     * only while the list is empty. The next slot must have a current page, or the !! throws.
     * Example: an 8-page next chapter with an empty list gets a view for page 0.
     */
    private fun setNextChapterPage(isOverflowPrev: Boolean) {
        if (nextChapterPages.isEmpty() || isOverflowPrev) {
            if (nextChapterPages.size < pageCacheSize) {
                var i = if (isOverflowPrev && nextChapterPages.isNotEmpty()) 1 else 0
                // A next chapter with no pages adds nothing.
                if (i == mNextChapterItem?.currentPage()!!.pageCount) return
                val pageCount = mNextChapterItem?.currentPage()!!.pageCount
                while (i < pageCount && nextChapterPages.size != pageCacheSize) {
                    val hVar = mNextChapterItem
                    val p = hVar?.pageAt(i)
                    val pageView: PageView? =
                        if (hVar != null && p != null) createPageView(p) else null
                    if (pageView != null && !nextChapterPages.contains(pageView)) {
                        nextChapterPages.add(pageView)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Fills preChapterPages downward from the previous chapter's cursor page, which callers have
     * set to its last page. Example: cursor 7 in an 8-page chapter gives a view for page 7; a
     * negative start adds nothing.
     */
    private fun setPreChapterPage(isOverflowNext: Boolean) {
        if (preChapterPages.isEmpty() || isOverflowNext) {
            if (preChapterPages.size < pageCacheSize) {
                var a: Int = if (isOverflowNext && preChapterPages.isNotEmpty()) {
                    mPreChapterItem?.currentPage()!!.index - 1
                } else {
                    mPreChapterItem?.currentPage()!!.index
                }
                if (a < 0) return
                while (-1 < a && preChapterPages.size != pageCacheSize) {
                    val hVar = mPreChapterItem
                    val p = hVar?.pageAt(a)
                    val pageView: PageView? =
                        if (hVar != null && p != null) createPageView(p) else null
                    if (pageView != null && !preChapterPages.contains(pageView)) {
                        preChapterPages.add(pageView)
                    }
                    a--
                }
            }
        }
    }

    // The names the gesture listener (ReaderGestureListener) drives this view by.
    val state: Int get() = stateFlags
    fun updateState(i: Int, mask: Int) = setSize(i, mask)
    val scroller: OverScroller get() = mScroller
    val renderer: PageRender get() = render
    var deltaX: Int
        get() = offsetX
        set(value) { offsetX = value }
    var deltaY: Int
        get() = offsetY
        set(value) { offsetY = value }
    var eventListener: ReaderEventListener?
        get() = readerEventListener
        set(value) { readerEventListener = value }
    val prevChapterPages: List<PageView> get() = preChapterPages
    fun hasNextPage(): Boolean = isOverflowNext()
    fun hasPrevPage(): Boolean = isOverflowPrev()
    /**
     * Runs checkReachEnd, so at the end it also shows the toast and opens the end screen.
     */
    fun isAtLastPage(): Boolean = checkReachEnd()
    fun isAtFirstPage(): Boolean = isReachStart()
    fun goToNextPage() = nextPage()
    fun goToPrevPage() = prevPage()
    fun overlayView(): PageView? = findFirstPreView()
    fun redraw() {
        currentPageView?.invalidate()
    }
    /**
     * Draws every page on screen again (a clock tick: the page headers show the time); any of the
     * flags (the current page, the pages before it, the pages after it) first refills the pages'
     * order and content from the chapter.
     */
    fun refreshPage(current: Boolean, before: Boolean, after: Boolean) {
        if (current || before || after) {
            refreshPageFill()
        }
        children.forEach { it.invalidate() }
    }

    /** The page's theme turned to night ([night]) or to day: the paragraph-comment bubbles take that look. */
    fun setNightTheme(night: Boolean) {
        val drawable = if (night) alternateDrawable else defaultDrawable
        commentBgDrawable = drawable
        currentPageView?.updateCommentBgDrawable(drawable)
        (preChapterPages + nextChapterPages).forEach { it.updateCommentBgDrawable(drawable) }
    }

    /** A read log (of another device): when it is in the chapter shown, the reader goes to its page. */
    fun jumpTo(readLog: app.model.ReadLog) {
        // The read log's position is taken as a page index in the current chapter.
        if (mCurrentChapterItem?.chapterId() == readLog.chapterId) {
            jumpToPage(readLog.position)
        }
    }
    fun flingSpeed(): Int = mMinFlingVelocity
    fun updateAnimation(progress: Float?) {
        invalidate()
        onScrollProgress(progress)
    }

    // The names the reader fragment sets this view up by.
    var layout: TextLayout
        get() = mLayout
        set(value) {
            // Must be set before the first size change, because onSizeChanged writes into mLayout.
            mLayout = value
        }

    @JvmName("putOnEndAdClickListener")
    fun setOnEndAdClickListener(listener: () -> Unit) {
        onEndAdClickListener = listener
    }

    /** Takes the chapter-end ad off the pages (cleanAd). */
    fun removeChapterEndDrawable() = cleanAd()

    /** The book was added to or removed from the library: the shown pages (the cover's button) are drawn again. */
    fun updateCoverLibraryState(inLibrary: Boolean) {
        children.filterIsInstance<PageView>().forEach { it.invalidate() }
    }

    companion object {
        /** The step posted after the view's size settles: the page on screen fills again at that size. */
        @JvmStatic
        fun runPosted(view: ReaderView) = view.refreshCurrentPage()
    }
}
