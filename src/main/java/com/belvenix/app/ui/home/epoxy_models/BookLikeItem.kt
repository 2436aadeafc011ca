/*
 * Shows a recommended book with its cover, name, intro, score, total count and up to three tag
 * chips in a flow layout. The first bind inflates the card, and book must be set before it. On
 * each later bind, the current tag chips move into a deque and are popped back out for the new
 * tags, so recycled cells inflate fewer chip views. Clicks on the card and on each chip go through
 * ItemClickListener and TabClickListener.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.framework.common.ui.reader_group.TabClickListener
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import databinding.StoreItemLikeBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.Book
import formatter.CategoryNameFormatter

class BookLikeItem(context: Context) :
    FrameLayout(context, null, 0) {

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Lazy, so the first bind inflates the card and adds it to this view exactly once.
     */
    private val binding: StoreItemLikeBinding by lazy {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.store_item_book_like,
            this,
            false
        )
        addView(contentView)
        StoreItemLikeBinding.bind(contentView)
    }

    // Tag views taken out of the flow layout, reused on the next bind
    private val recycledTagViews = ArrayDeque<View>()

    lateinit var book: Book

    lateinit var sensorData: ItemSensorData

    var listener: ((Book, ItemSensorData)->Unit)? = null

    var tagListener: ((String, String)->Unit)? = null

    /**
     * Reads only book. Texts, visibilities and listeners are set again on every call, so a
     * recycled view keeps no stale values from them.
     */
    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.name.text = book.name
        binding.intro.text = book.intro

        // For example, a score of 0 hides the view. String.format uses the default locale, so 8.5
        // may show as "8,5".
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text = String.format("%.1f", book.score)
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"

        // When tags is blank, the flow layout is only hidden and keeps its previous chips.
        if(book.tags.isNotBlank()) {
            binding.rankingItemBookFl.isVisible = true


            // For example, "a, ,b" splits into "a", " " and "b", and the blank middle entry is
            // skipped below.
            val list: List<String> = book.tags.split(",")
            // 把原有的View移出去
            recycledTagViews.addAll(binding.rankingItemBookFl.children)
            // Children are copied into the deque before removal, so the same views can be re-added
            // as new chips.
            binding.rankingItemBookFl.removeAllViews()
            list.forEachIndexed { idx, s ->
                if(s.isNotBlank()) {
                    // The count is checked before adding, so at most three chips appear. With
                    // "a,b,c,d", d is skipped because three children already exist.
                    if(binding.rankingItemBookFl.childCount > 2) {
                        return@forEachIndexed
                    }
                    // Pops the most recently stored chip, and inflates a new TextView only when
                    // the deque is empty.
                    val tab: TextView? = recycledTagViews.removeLastOrNull() as TextView?
                    val view = tab ?: LayoutInflater.from(context)
                        .inflate(R.layout.ranking_item_book_tab, binding.rankingItemBookFl, false) as TextView
                    view.text = CategoryNameFormatter.format(s)
                    // Each chip gets a new listener carrying its raw tag text, not the formatted
                    // name.
                    view.setOnClickListener(TabClickListener(9, this, s))
                    binding.rankingItemBookFl.addView(view)
                }
            }
        } else binding.rankingItemBookFl.isVisible = false
        // The listener goes on the inflated root, not on this FrameLayout, and is replaced on each
        // bind.
        binding.root.setOnClickListener(ItemClickListener(this, 23))
    }
}
