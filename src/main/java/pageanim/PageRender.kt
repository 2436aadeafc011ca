/*
 * Page-turn renders move two page views for each scroll value the reader view gives them. Each
 * render writes only scroll offsets or alpha, so the same calls both animate and reset. updateCurl
 * and maxScroll just route to scrollPages and pageOffset, so overriding those two changes every
 * path.
 */
package pageanim

import com.welvano.app.view.PageView

/**
 * How the reader view moves its page views while a page turns. The reader view calls scrollPages on
 * each scroller step with the page being left on top and the page it uncovers below; the scroll runs
 * from the view size down to -pageOffset(), and a call with zero scroll and size puts the page at rest.
 */
interface PageRender {
    /**
     * At rest, with scroll and size both 0, every render leaves both views at offset 0.
     */
    fun scrollPages(top: PageView?, below: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int)

    /**
     * With the default 0, the scroll ends exactly at 0.
     */
    fun pageOffset(): Int = 0

    /** How far past the view's edge a backward drag may pull the page: the render's page offset. */
    fun maxScroll(): Int = pageOffset()

    /** Puts the pages where a drag at ([scrollX], [scrollY]) leaves them. */
    fun updateCurl(top: PageView?, below: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) =
        scrollPages(top, below, scrollX, scrollY, width, height)
}

/** Pages turn at once: the views stay in place and the turn shows when the reader swaps them. */
class NoAnimationRender : PageRender {
    /**
     * Resets both views every step, whatever the scroll.
     */
    override fun scrollPages(top: PageView?, below: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        top?.scrollTo(0, 0)
        below?.scrollTo(0, 0)
    }
}

/**
 * Mode 1 slides the pages sideways: the top page leaves by the part of the width still to scroll and
 * the page below follows it in. Mode 0 fades the top page out over the page below.
 */
class SlideRender(val mode: Int) : PageRender {
    /**
     * Any mode other than 0 slides, just as mode 1 does.
     */
    override fun scrollPages(top: PageView?, below: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        if (mode == 0) {
            // Example: width 1000 and scrollX 250 give alpha 0.25. A width of 0 gives 1, which
            // avoids dividing by zero.
            top?.alpha = if (width > 0) (scrollX / width).coerceIn(0f, 1f) else 1f
            below?.alpha = 1f
            return
        }
        // Example with width 1000: at scrollX 1000 the top page is at 0 and the page below at
        // -1000, off to one side; at scrollX 0 they are swapped.
        top?.scrollTo((width - scrollX).toInt(), 0)
        below?.scrollTo(-scrollX.toInt(), 0)
    }
}

/** The pages scroll up and down: the top page leaves upwards and the page below follows it. */
class CurlRender : PageRender {
    override fun scrollPages(top: PageView?, below: PageView?, scrollX: Float, scrollY: Float, width: Int, height: Int) {
        // Same as the slide, on the y axis with height.
        top?.scrollTo(0, (height - scrollY).toInt())
        below?.scrollTo(0, -scrollY.toInt())
    }
}
