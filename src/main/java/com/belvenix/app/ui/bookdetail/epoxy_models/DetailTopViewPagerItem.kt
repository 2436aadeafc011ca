/*
 * Horizontal pager over the books in bookDetailViewPagerInfo, with side padding so neighbouring
 * pages show at the edges. Callers assign bookDetailViewPagerInfo and then call setupViewPager,
 * which sets the transformer, adapter, item clicks and page-change callback and selects the book
 * whose id matches mBookId. The companion holds transformPage, which scales and shifts a page by
 * its position, and setCurrentPage, which animates to an index only when it differs from the
 * current one.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookDetailTopPagerBinding
import app.model.BookDetailViewPagerInfo
import com.belvenix.app.ui.bookdetail.topfans.BookDetailTopAdapter
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

/**
 * 作品详情 - 顶部作品翻页
 *
 */
class DetailTopViewPagerItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    var listenerSelect: ((Int) -> Unit)? = null
    var listener: ((Boolean) -> Unit)? = null

    private val binding: BookDetailTopPagerBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_viewpager, this, false)
            .also(::addView)
            .run(BookDetailTopPagerBinding::bind)
    }

    /**
     * Side padding is 14.9% of screen width; on a 1080px-wide screen that is about 161px on each
     * side.
     */
    private val padding by lazy { resources.displayMetrics.widthPixels * 0.149f }
    /**
     * Horizontal shift per page of distance, 12.8% of screen width: about 138px on a 1080px-wide
     * screen.
     */
    private val offset by lazy { resources.displayMetrics.widthPixels * 0.128f }

    private val pageTransform = DetailTopViewPagerListener(this)

    private val pageChangeCallback by lazy { androidx.viewpager2.widget.c_2(this, 2) }

    private val bookDetailRecommendAdapter by lazy { BookDetailTopAdapter() }

    fun setupViewPager() {
        binding.topPager.apply {
            setPageTransformer(pageTransform)
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).also {
                it.setPadding(padding.toInt(), 0, padding.toInt(), 0)
                it.clipToPadding = false
            }
            adapter = bookDetailRecommendAdapter
        }
        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.books)
        // 需要根据bookId，设置默认选中项
        bookDetailViewPagerInfo.books?.run {
            // Jumps without animation to the book whose id equals mBookId parsed as an integer; a
            // null or non-numeric mBookId never matches.
            binding.topPager.setCurrentItem(ToastUtils.findIndex(this) { book ->
                bookDetailViewPagerInfo.mBookId?.toIntOrNull()?.equals(book.id) == true
            }, false)
        }
        bookDetailRecommendAdapter.setOnItemClickListener(DetailTopViewPagerListener(this))
        // The lazy callback is one instance, so unregistering first keeps repeated setupViewPager
        // calls from registering it twice.
        binding.topPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.topPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    companion object {

        /**
         * binding层面的点击指定index的UI效果
         *
         * @param index Int
         */
        @JvmStatic
        infix fun DetailTopViewPagerItem.setCurrentPage(index: Int) {
            if (binding.topPager.currentItem != index) binding.topPager.setCurrentItem(
                index,
                true
            )
        }

        /**
         * 翻页时的缩放与平移效果
         *
         * @param page View
         * @param position Float
         */
        @JvmStatic
        fun DetailTopViewPagerItem.transformPage(page: View, position: Float) {
            val minScale = 0.8f
            // position is the page's offset from centre in pages: 0.5 and -0.5 both give 0.9,
            // anything above 1 gives 0.8, while negatives are not clamped, so -2 gives 0.6.
            val scaleValue = when {
                position > 1 -> minScale
                position < 0 -> position * 0.2f + 1F
                else -> 1 - position * 0.2f
            }
            page.scaleX = scaleValue
            page.scaleY = scaleValue
            // Moves the page toward centre in proportion to its distance; e.g. position 1 on a
            // 1080px screen shifts it about 138px left.
            page.translationX = -offset * position
        }
    }
}
