/*
 * Renders one ranked book as a row: bind() fills the cover, title, score, rank badge, view count
 * and up to three tag chips from the book and rank fields, then wires the row click. Callers must
 * set book, and rank if needed, before calling bind(), since book is lateinit. Chip views removed
 * on a rebind are kept in tabViewPool and reused before any new chip is inflated, so repeated
 * binds inflate fewer views.
 */
package com.belvenix.app.ui.ranking.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.binding.RankingItemBinding
import dmw.mangacat.app.R
import formatter.CategoryNameFormatter
import listeners.ItemListener
import app.model.RankBook
import transition.CoverTransition

class BookRankingItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(
    context,
    null,
    0
) {
    lateinit var book: RankBook
    @JvmField
    var rank = DEFAULT_VALUE
    var listener: ((book: RankBook, position: Int) -> Unit)? = null
    var mFlItemClick: ((String) -> Unit)? = null
    var visibleChangeListener: ItemListener? = null

    /**
     * Inflated and attached to this view on first access, which happens in bind().
     */
    private val binding: RankingItemBinding by lazy {
        RankingItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    fun bind() {
        Glide.with(binding.cover)
            .load(book.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransition.create())
            .into(binding.cover)
        binding.title.text = book.name
        binding.rankingItemBookScore.text = String.format("%.1f", book.score)
        binding.rankingItemBookScore1.text = String.format("%.1f", book.score)
        // When score is above zero, exactly one of the two score views shows: the first when
        // totalPv is not "0", the second when it is. Both hide for a zero or negative score.
        binding.rankingItemBookScore.isVisible = book.score > 0 && book.totalPv != "0"
        binding.rankingItemBookScore1.isVisible = book.score > 0 && book.totalPv == "0"
        binding.rank.text = "${rank + 1}"
        // Rank 99 displays "100", so three-digit numbers get the smaller text size.
        binding.rank.textSize = if (rank > 98) 10f else 14f
        binding.tvTotalPv.text = book.totalPv
        // Invisible rather than gone, so the row keeps its layout space when the count is "0".
        binding.tvTotalPv.isInvisible = book.totalPv == "0"
        when (rank) {
            0 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_1_new)
            1 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_2_new)
            2 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_3_new)
            else -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_other)
        }

        if (book.bookTags.isNotBlank()) {
            binding.rankingItemBookFl.isVisible = true
            val tags = book.bookTags.split(",")
            binding.rankingItemBookFl.run {
                // Keep the current tag views so they can be reused before inflating new ones
                tabViewPool.addAll(children)
                removeAllViews()
                tags.forEachIndexed { index, s ->
                    if (s.isNotBlank() && childCount <= 2) {
                        val tab = tabViewPool.removeFirstOrNull() as TextView? ?: LayoutInflater.from(this@BookRankingItem.context).inflate(
                            R.layout.ranking_item_book_tab,
                            this,
                            false,
                        ) as TextView
                        tab.text = CategoryNameFormatter.format(s)
                        tab.setOnClickListener {
                            mFlItemClick?.invoke(s)
                        }
                        addView(tab)
                    }
                }
            }
        } else {
            binding.rankingItemBookFl.isGone = true
        }

        setOnClickListener {
            // The current rank is passed as the position argument.
            listener?.invoke(book, rank)
        }
    }

    private val tabViewPool = ArrayDeque<View>()

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
