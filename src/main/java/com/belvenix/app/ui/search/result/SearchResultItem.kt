/*
 * A FrameLayout row that shows one search result book: its name, intro, score, view count,
 * completion badge, cover and at most five tag labels. Callers set book, itemIndex and the
 * callbacks, then call bindBook. Clicks on the row or on a tag go out through listener and
 * flItemClick, and dispatchEvent reports visibility to visibleChangeListener. The row layout is
 * inflated lazily on first use of binding and added as a child, and tag views are recycled across
 * binds through recycledViews.
 */
package com.belvenix.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.binding.SearchItemBinding
import dmw.mangacat.app.R
import app.model.SearchBook
import formatter.CategoryNameFormatter
import java.util.Objects

class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: SearchBook
    var itemIndex = DEFAULT_INDEX
    var listener: ((SearchBook, Int) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    /**
     * Inflated with attachToRoot false and then added by hand, so the first read of binding adds
     * the row layout exactly once.
     */
    private val binding: SearchItemBinding by lazy {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_search_list, this, false)
        addView(root)
        SearchItemBinding.bind(root)
    }

    val recycledViews = ArrayDeque<View>()

    fun bindBook() {
        binding.bookName.text = book.name
        binding.bookIntro.text = book.intro
        // Default-locale format with one decimal, e.g. 8.46 shows as 8.5.
        val averageScoreStr = "%.1f".format(book.bookScore)
        binding.bookScore.text = averageScoreStr
        binding.bookScore.isGone = book.bookScore <= 0f

        binding.totalPv.text = book.totalPv
        binding.totalPv.isVisible = book.totalPv != "0"

        // Both branches set the text and the background, so rebinding with a status other than 2
        // clears an earlier completion badge.
        binding.bookState.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.bookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6
            else android.R.color.transparent
        )
        Glide.with(binding.bookCover)
            .load(book.cover?.vert)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)
        // The click lambda reads book and itemIndex when tapped, so it reports the values set
        // after binding.
        setOnClickListener {
            listener?.invoke(book, itemIndex)
        }
        // Book Tab
        val labelNames = book.tags
        binding.bookFlow.apply {
            if (labelNames.isNotBlank()) {
                visibility = View.VISIBLE
                val labelList: List<String> = labelNames.split(",")
                // Every current tag view goes to the back of the queue before removal, so a rebind
                // reuses those views instead of inflating new ones.
                recycledViews += children
                removeAllViews()
                // A label is added only while fewer than five exist: tags a,b,c,d,e,f add a to e,
                // and f is skipped because childCount is then 5; blank pieces such as the middle
                // of a,,b are skipped.
                labelList.forEach { name ->
                    if (name.isNotBlank() && childCount <= 4) {
                        val labelTv =
                            (recycledViews.removeFirstOrNull() as TextView?)
                                ?: (LayoutInflater.from(this@SearchResultItem.context)
                                    .inflate(R.layout.ranking_item_book_tab, this, false) as TextView)
                        labelTv.text = CategoryNameFormatter.format(name)
                        // Passes the raw tag name, not the formatted label, together with the book
                        // name.
                        labelTv.setOnClickListener {
                            flItemClick?.invoke(name, book.name)
                        }
                        addView(labelTv)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reading binding forces the lazy inflation if no bind has happened yet.
     */
    fun refreshRoot() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // Events 5 and 6 report the item turning visible or invisible to visibleChangeListener.
    fun dispatchEvent(event: Int) {
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            // book is lateinit, so events 5 and 6 throw if no book was set.
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
            else -> {
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
