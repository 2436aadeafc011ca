/*
 * Shows one book in a home "more" list: a FrameLayout inflates its own layout on first use and
 * fills it from a Book each time bind() runs. Callers set book (and optionally the click
 * callbacks) before calling bind(). Tag chips are recycled between bind() calls through an
 * internal queue, so rebinding reuses chips instead of inflating new ones. A tap on the row passes
 * the Book to listener, and a tap on a chip passes that chip's raw tag name to mFlItemClick.
 */
package com.belvenix.app.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData

import dmw.mangacat.app.R

import app.binding.HomeBookItemBinding
import image.CoverImageTransform
import formatter.CategoryNameFormatter
import app.model.Book
import useraction.ItemListener

class BookMoreListItem(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated without attaching and then added by hand, and because the lazy block
     * runs only once, the child view is added a single time.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_more_book, this, false)
        addView(view)
        HomeBookItemBinding.bind(view)
    }

    /**
     * bind() reads this, so it must be assigned first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    var mFlItemClick: ((String) -> Unit)? = null

    var listener: ((Book) -> Unit)? = null

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ItemListener? = null

    private val viewPool = ArrayDeque<View>()

    fun bind() {
        Glide
            .with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.name.text = book.name
        binding.desc.text = book.intro.trim()
        binding.homeItemBookScore.text = String.format("%.1f", book.score)
        // A score of zero or below hides the score label.
        binding.homeItemBookScore.visibility = if (book.score.toDouble() <= 0.0) View.GONE else View.VISIBLE
        binding.bookAddText.text = book.bookTag
        binding.bookAddText.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the view count.
        binding.tvTotalPv.visibility = if (book.totalPv == "0") View.GONE else View.VISIBLE
        if (book.tags.isNotBlank()) {
            binding.homeItemBookCategory.visibility = View.VISIBLE
            // For example, "A,,B" splits into "A", "" and "B", and the blank middle entry is
            // skipped below.
            val tagList = book.tags.split(",")
            // Move the current tag views into the pool so they can be reused below
            viewPool.addAll(binding.homeItemBookCategory.children)
            binding.homeItemBookCategory.removeAllViews()
            for (categoryName in tagList) {
                if (categoryName.isBlank()) {
                    continue
                }
                // The check runs before each add, so at most four chips are shown: adding stops
                // once childCount reaches 4.
                if (binding.homeItemBookCategory.childCount > 3) {
                    break
                }
                // Pooled chips are used before any new one is inflated, and unused pooled chips
                // stay queued for the next bind().
                val tvTab = viewPool.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context).inflate(
                    R.layout.ranking_item_book_tab,
                    binding.homeItemBookCategory,
                    false
                ) as TextView
                tvTab.text = CategoryNameFormatter.format(categoryName)
                // Each bind() sets a new listener, so a recycled chip reports its current tag and
                // not the one it showed before.
                tvTab.setOnClickListener {
                    mFlItemClick?.invoke(categoryName)
                }
                binding.homeItemBookCategory.addView(
                    tvTab
                )
            }
        } else {
            binding.homeItemBookCategory.visibility = View.GONE
        }
        binding.root.setOnClickListener {
            listener?.invoke(book)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
