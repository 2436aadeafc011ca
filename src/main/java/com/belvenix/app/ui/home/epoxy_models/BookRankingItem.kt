/*
 * Renders a book as a ranking tile: a lazily inflated BookItemBinding3 gets the cover, title and
 * totalPv and, when showRank is set, a badge numbered from the zero-based rank. Callers set book,
 * showRank and rank before bindBook, because bindBook reads them only at that moment. Taps pass
 * the book to an ItemListener.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.BookItemBinding3
import dmw.mangacat.app.R
import image.CoverImageTransform
import listener.ItemListener
import app.model.Book
import app.model.StoreRecommend

class BookRankingItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend
    var listener: ItemListener? = null
    var showRank = false
    /**
     * This is a zero-based position; because DEFAULT_VALUE is 0, an unset rank displays as 1.
     */
    var rank = DEFAULT_VALUE
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        BookItemBinding3.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindBook() {
        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.title.text = book.name
        // isInvisible keeps the view's space when totalPv is "0", unlike the rank view, which is
        // set to gone.
        binding.totalPv.isInvisible = book.totalPv == "0"
        binding.totalPv.text = book.totalPv
        if (showRank) {
            binding.rank.isVisible = true
            binding.rank.text = "${rank + 1}"
            binding.rank.setBackgroundResource(
                when (rank) {
                    0 -> R.drawable.ic_item_ranking_book_1_new
                    1 -> R.drawable.ic_item_ranking_book_2_new
                    2 -> R.drawable.ic_item_ranking_book_3_new
                    else -> R.drawable.ic_item_ranking_book_other
                }
            )
        } else {
            binding.rank.isVisible = false
        }
        setOnClickListener {
            listener?.onItemClick(book)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
