/*
 * Shows a book in the same store grid layout and BookGridItemBinding as BookGridItem, but its
 * clicks go through ItemClickListener with 22. The first bind inflates the layout into this view.
 * book must be assigned before bind. Each later bind overwrites the cover, texts, visibilities and
 * listener.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.BookGridItemBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import listener.BookClickListener
import app.model.Book
import app.model.StoreRecommend

class BookGridSmallItem(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Created on first access inside bind, so the child view is added once per instance.
     */
    private val binding: BookGridItemBinding by lazy {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.store_item_book_grid,
            this,
            false
        )
        addView(contentView)
        BookGridItemBinding.bind(contentView)
    }

    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: BookClickListener? = null

    var visibleChangeListener: ((Boolean, ItemSensorData)->Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bind() {

        // A missing vertical cover URL becomes "" before Glide loads it.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.name.text = book.name
        binding.bookTag.text = book.bookTag
        // Whitespace-only tags pass isNotEmpty and stay visible.
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        binding.tvTotalPv.text = book.totalPv
        // For example, totalPv "0" hides the view, and "12" shows it.
        binding.tvTotalPv.isVisible = book.totalPv != "0"

        setOnClickListener(ItemClickListener(this, 22))
    }
}
