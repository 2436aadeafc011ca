/*
 * Turns touches on the reader view into reader actions: clearing a text selection, tapping the
 * chapter-end ad, opening paragraph comments, toggling the menu, and turning pages by tap, drag or
 * fling. Every handler reads and writes the view's state through updateState(value, mask): bits
 * under 0x70 hold the drag direction and bits under 0x700 hold the paging phase. onDown resets
 * direction to 64 and phase to 512, or stops a running 256 animation. onScroll then fixes the
 * direction to 16 or 32, moves the curl and sets 1024. onFling reads that direction and the
 * offsets onScroll left behind to commit or snap back.
 */
package com.welvano.app.view

import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.framework.common.ui.reader_group.WelvaNoConfig
import com.belvenix.app.ui.comment.dialog.CommentFloatFragment
import com.belvenix.app.ui.reader.ReaderAdDrawable as EndAdDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable
import com.welvano.app.util.dpToPx
import com.elritix.domain.model.ChapterDetail
import typesetting.TextLine
import typesetting.TextPage
import pageanim.CurlRender
import kotlin.math.max
import kotlin.math.min

/**
 * state 中 0x70 位为触摸方向 (64 开始, 16 向前翻, 32 向后翻),
 * 0x700 位为翻页状态 (256 动画中, 512 初始, 1024 拖动中)
 */
class ReaderGestureListener(private val readerView: ReaderView) : PageGestureListener {

    /**
     * Any new touch first clears the fragment's selected text and dismisses the selection popup.
     */
    override fun onDown(e: MotionEvent): Boolean {

        readerView.eventListener?.let {

            /* 选择集清除 */
            (it as WelvaNoConfig).fragment.run {

                selectedText = ""
                selectionPopup?.dismiss(true)
            }
        }

        // A touch during a turn animation (phase 256) stops the scroller and calls
        // updateAnimation(1f). Otherwise direction becomes 64 (undecided) and phase 512, so the
        // next onScroll chooses a direction.
        if (readerView.state and 0x700 == 256) {

            readerView.scroller.forceFinished(true)

            readerView.updateAnimation(1f)

        } else {

            readerView.updateState(64, 0x70)

            readerView.updateState(512, 0x700)
        }

        // Zeroed so a gesture never starts from the previous gesture's drag distance.
        readerView.deltaX = 0

        readerView.deltaY = 0

        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * Only the first matching case acts, in this order: clear paragraph selection, chapter-end ad,
     * commented paragraph, menu area, then page-turn zones. Every path returns true.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {

        if (readerView.currentPageView != null) {

            val pageView = readerView.currentPageView!!

            // A selectedIndex of 0 or more means a paragraph is selected. The tap only clears it
            // and redraws, with no page turn.
            if (pageView.selectedIndex >= 0) {

                pageView.selectedIndex = -1

                readerView.redraw()

                return true
            }
        }

        if (readerView.currentPageView != null && readerView.onEndAdClickListener !== null) {

            readerView.currentPageView!!.run {

                val px = e.x.toInt()
                val py = e.y.toInt()

                val endAdDrawable: ChapterEndAdDrawable? = chapterEndAdDrawable

                // The ad is hit-tested only on the chapter's end page. roundOut floors left/top
                // and ceils right/bottom, so pixels on the icon's edge count as hits.
                if (endPage && endAdDrawable !== null) {

                    val endDrawable = endAdDrawable as EndAdDrawable

                    val bannerAdHeight: RectF = endDrawable.iconBounds

                    val endRect = Rect()
                    bannerAdHeight.roundOut(endRect)

                    if (endRect.contains(px, py)) {

                        readerView.onEndAdClickListener?.invoke()

                        return true
                    }
                }
            }
        }

        if (readerView.currentPageView != null) {

            val pageView = readerView.currentPageView!!

            // Moves the tap into page text space: X loses the left margin, and Y loses twice the
            // top margin plus the top and bottom insets. onLongPress uses the same transform, so
            // lines and paragraph rects are compared in one space.
            val textX = e.x - readerView.mLayout.config.leftMargin()
            val textY = e.y - readerView.mLayout.config.topMargin() * 2 - readerView.mLayout.paints.topInset() - readerView.mLayout.config.bottomInset()

            if (pageView.showParagraphComments) {

                val page = pageView.currentPageItem.page

                if (page is TextPage) {

                    val lines = page.lines

                    /**
                     * 查找点击位置所在的行
                     */
                    val res = lines.binarySearch(comparison = lineComparison(textY, pageView))

                    // A negative result means no line is within lineMargin of the tap, so no
                    // dialog opens.
                    if (res >= 0) {

                        val line = page.lines[res]

                        if (line.hasComment) {

                            val paragraphIndex = line.paragraphIndex

                            val rect = pageView.paragraphRects[paragraphIndex]

                            // The tap must also lie inside that paragraph's stored rect. A
                            // paragraph with no rect entry is ignored.
                            if (null != rect && RectF(rect).contains(textX, textY)) {

                                pageView.clickedCommentParagraph = paragraphIndex

                                val currentParagraphIndex = readerView.currentPageView!!.clickedCommentParagraphIndex

                                val listener = readerView.eventListener!!

                                val chapterId = readerView.currentPageView!!.currentPageItem.chapterId

                                val paragraphContent = readerView.currentPageView!!.textOfParagraph

                                (listener as WelvaNoConfig).fragment.run {

                                    val bookId = bookId()

                                    val chapterDetail: ChapterDetail? = viewModel.state().detail

                                    // chapterCode falls back to 0 when the fragment's state has no
                                    // chapter detail yet.
                                    val dialog = CommentFloatFragment.newInstance(
                                        5,
                                        bookId,
                                        chapterId,
                                        chapterDetail?.chapterCode ?: 0,
                                        currentParagraphIndex,
                                        viewModel.config.theme.isNightTheme()
                                    )

                                    dialog.setOnCommentSuccessListener(WelvaNoConfig(this, 2))

                                    dialog.setOnCommentDeleteListener(WelvaNoConfig(this, 3))

                                    dialog.show(childFragmentManager, "CommentsListDialog")
                                }

                                readerView.redraw()

                                return true
                            }
                        }
                    }
                }
            }
        }

        val x1 = e.x.toInt()

        val y1 = e.y.toInt()

        // A tap inside viewRect only toggles the menu and returns true, even when no
        // menuAreaListener is set.
        if (readerView.viewRect!!.contains(x1, y1)) {

            readerView.menuAreaListener?.let {

                (it as WelvaNoConfig).fragment.toggleMenu()
            }

            return true
        }

        if (readerView.currentPageView == null) {

            return true
        }

        val x = e.x
        val y = e.y

        // Next zone: the right quarter, or the bottom quarter anywhere right of the left quarter.
        // Previous zone: the left quarter, or y below a quarter of the view width while x is left
        // of three quarters. For 1080×1920, (500, 1500) turns forward and (500, 200) turns back.
        // Taps outside both zones do nothing.
        if (x >= readerView.viewWidth * 3 / 4f || x >= readerView.viewWidth / 4f && y >= readerView.viewHeight * 3 / 4f) {

            // No tap turns a page while phase is 256, nor past the last page.
            if (readerView.state and 0x700 != 256) {

                if (readerView.isAtLastPage()) {

                    return true
                }

                readerView.goToNextPage()
            }

        } else if (e.x <= readerView.viewWidth / 4f ||

            e.x <= readerView.viewWidth * 3 / 4f && e.y < readerView.viewWidth / 4f) {

            // As with the next zone, no turn happens during an animation or on the first page.
            if (readerView.state and 0x700 != 256) {

                val tag = readerView.currentPageView!!.currentPageItem.pageIndex

                val item = readerView.mPreChapterItem

                item.toString()

                if (readerView.isAtFirstPage()) {

                    return true
                }

                readerView.goToPrevPage()
            }
        }

        return true
    }

    /**
     * Comparator for binarySearch over lines ordered top to bottom. It returns 0 when textY is
     * inside the line widened by lineMargin, -1 when the tap is below (search later lines), and 1
     * when above. With top 100, bottom 140 and margin 10: 145 gives 0, 160 gives -1, 80 gives 1.
     */
    private fun lineComparison(textY: Float, pageView: PageView) = {

        line: TextLine ->

        if (
            textY in line.top..line.bottom ||

            textY in (line.top - pageView.lineMargin)..(line.bottom + pageView.lineMargin)

        ) {

            0

        } else {

            if (textY > line.bottom) {

                -1

            } else {

                1
            }
        }
    }

    /**
     * Uses the same text-space transform as onSingleTapUp. Nothing happens unless
     * selectParagraphAt finds a paragraph.
     */
    override fun onLongPress(e: MotionEvent) {
        val pageView = readerView.currentPageView
        if (pageView == null) {
            return
        }
        val x = e.x - readerView.mLayout.config.leftMargin()
        val y = e.y - readerView.mLayout.config.topMargin() * 2 - readerView.mLayout.paints.topInset() - readerView.mLayout.config.bottomInset()
        if (pageView.selectParagraphAt(x, y)) {
            val listener = readerView.eventListener!!
            val selection = pageView.getSelectionText()
            val chapterId = pageView.currentPageItem.chapterId
            val pageX = e.x
            val pageY = e.y
            val paraIdx = pageView.selectedParagraph
            pageView.paragraphEdited
            (listener as WelvaNoConfig).fragment.run {
                selectedText = selection
                // The menu appears 72dp above the finger when the press is lower than 150dp from
                // the top. Otherwise it appears 36dp below the finger.
                if (pageY > dpToPx(150f)) {
                    showSelectionMenu(true, pageX, pageY - dpToPx(72f), paraIdx)
                } else {
                    showSelectionMenu(false, pageX, dpToPx(36f) + pageY, paraIdx)
                }
            }
            readerView.redraw()
        }
    }

    /**
     * distanceX/Y are ignored. The deltas measure total travel from the down event, and origin 0
     * stands in when e1 is null.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

        if (readerView.currentPageView == null) {

            return true
        }

        val pageView = readerView.currentPageView!!

        // A drag while a paragraph is selected only clears the selection, the same as a tap.
        if (pageView.selectedIndex >= 0) {

            pageView.selectedIndex = -1

            readerView.redraw()

            return true
        }

        if ((readerView.state and 0x700 == 256)) {

            return true
        }

        readerView.deltaX = (e2.x - (e1?.x ?: 0f)).toInt()

        readerView.deltaY = (e2.y - (e1?.y ?: 0f)).toInt()

        // The direction is fixed once per gesture, while it is still 64. With CurlRender a
        // downward drag chooses 16; other renderers choose 16 for a rightward drag. Everything
        // else chooses 32. Only 16 shows the overlay view.
        if (readerView.state and 0x70 == 64) {

            val isLeftFlip = readerView.deltaX > 0

            val toChangeLeft =
                if (readerView.renderer is CurlRender)
                    readerView.deltaY > 0
                else isLeftFlip

            if (toChangeLeft) {

                readerView.overlayView()?.run { visibility = View.VISIBLE }

                readerView.updateState(16, 0x70)

            } else {

                readerView.updateState(32, 0x70)

            }
        }

        val touchState = readerView.state and 0x70

        if (touchState == 16) {

            // Returning here leaves the phase unchanged, so a blocked drag never reaches 1024 and
            // onFling cannot start a snap-back.
            val emptyPage = !readerView.hasPrevPage() && readerView.prevChapterPages.isEmpty()

            if (emptyPage || readerView.isAtFirstPage()) {

                return true
            }

            // The previous page's offset is kept at or above -maxScroll. With maxScroll 1080, a
            // deltaX of -1500 becomes -1080.
            readerView.offsetX = max(readerView.deltaX, -readerView.renderer.maxScroll())

            readerView.offsetY = max(readerView.deltaY, -readerView.renderer.maxScroll())

            readerView.renderer.updateCurl(

                readerView.overlayView(),
                readerView.currentPageView,

                readerView.offsetX.toFloat(), readerView.offsetY.toFloat(),

                readerView.viewWidth,
                readerView.viewHeight
            )

            readerView.updateAnimation(null)
        }

        if (touchState == 32) {

            val hasNextPage = readerView.hasNextPage()

            val nextChapter = readerView.nextChapterPages

            if (!hasNextPage && nextChapter.isEmpty() || readerView.isAtLastPage()) {

                return true
            }

            // The next page's offset counts down from the full width. On a 1080-wide view, a 300px
            // left drag gives 780. A rightward drag is capped at 1080.
            readerView.offsetX = min(readerView.deltaX + readerView.viewWidth, readerView.viewWidth)

            readerView.offsetY = min(readerView.deltaY + readerView.viewHeight, readerView.viewHeight)

            readerView.renderer.updateCurl(

                readerView.currentPageView,
                nextChapter.first(),

                readerView.offsetX.toFloat(), readerView.offsetY.toFloat(),

                readerView.viewWidth,
                readerView.viewHeight
            )

            readerView.updateAnimation(null)
        }

        // Phase 1024 marks a real drag; onFling requires it before animating a cancelled turn
        // back.
        readerView.updateState(1024, 0x700)

        return true
    }

    /**
     * Decides between committing the turn and snapping the page back, using onScroll's offsets and
     * the fling velocity.
     */
    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        if (readerView.currentPageView == null) {

            return true
        }

        if ((readerView.state and 0x700 == 256)) {

            return true
        }

        readerView.deltaX = (e2.x - (event?.x ?: 0f)).toInt()

        readerView.deltaY = (e2.y - (event?.y ?: 0f)).toInt()

        if (readerView.state and 0x70 == 32) {

            if (readerView.isAtLastPage()) {

                return true
            }

            // The turn commits once the page is past half the width or the leftward speed beats
            // flingSpeed. At width 1080, offsetX 500 commits. At offsetX 800 with a slow fling it
            // snaps back, because 800 < 1080.
            var isPageTransfer = (readerView.offsetX < (readerView.viewWidth / 2f) || -velocityX > readerView.flingSpeed())

            var animateNext = readerView.offsetX < readerView.viewWidth

            // The curl renderer instead uses vertical offset and speed, with a two-thirds height
            // threshold.
            if (readerView.renderer is CurlRender) {

                val isSlideTransfer = readerView.offsetY < readerView.viewHeight / 3f * 2 || -velocityY > readerView.flingSpeed()

                val toBelowPage = readerView.offsetY < readerView.viewHeight

                isPageTransfer = isSlideTransfer

                animateNext = toBelowPage
            }

            if (isPageTransfer) {

                readerView.goToNextPage()

            } else if (animateNext && readerView.state and 0x700 == 1024) {

                // The snap-back sets phase 256 and direction 64, then scrolls from (width + dx,
                // height + dy) by (-dx, -dy) over 400 ms. With dx -300 and width 1080, x runs from
                // 780 to 1080.
                readerView.updateAnimation(0f)

                readerView.updateState(256, 0x700)

                readerView.updateState(64, 0x70)

                readerView.scroller.startScroll(
                    readerView.viewWidth + readerView.deltaX,
                    readerView.viewHeight + readerView.deltaY,
                    -readerView.deltaX, -readerView.deltaY,
                    400
                )

                readerView.postInvalidate()
            }

        } else {

            // Any direction other than 32 lands here, including 64 when no scroll chose a
            // direction.
            if (readerView.isAtFirstPage()) {

                return true
            }

            // The turn commits past half the width or on a rightward fling faster than flingSpeed;
            // the curl uses one third of the height.
            var isPageTransfer = (readerView.offsetX > (readerView.viewWidth / 2f) || velocityX > readerView.flingSpeed())

            var animateNext = readerView.offsetX > -readerView.renderer.maxScroll()

            if (readerView.renderer is CurlRender) {

                val isSlideTransfer = readerView.offsetY > readerView.viewHeight / 3f || velocityY > readerView.flingSpeed()

                val toBelowPage = readerView.offsetY > -readerView.renderer.maxScroll()

                isPageTransfer = isSlideTransfer

                animateNext = toBelowPage
            }

            if (isPageTransfer) {

                readerView.goToPrevPage()

            } else if (animateNext && readerView.state and 0x700 == 1024) {

                readerView.updateAnimation(0f)

                readerView.updateState(256, 0x700)

                readerView.updateState(64, 0x70)

                // Scrolls from (dx, dy) back to (-maxScroll, -maxScroll). With dx 300 and
                // maxScroll 1080, the x delta is -1380 and the scroll ends at -1080.
                readerView.scroller.startScroll(
                    readerView.deltaX,
                    readerView.deltaY,
                    -readerView.deltaX - readerView.renderer.maxScroll(),
                    -readerView.deltaY - readerView.renderer.maxScroll(),
                    400
                )

                readerView.postInvalidate()
            }
        }

        return true
    }
}
