/*
 * Shows one book as a grid cell with a cover, name, tag and total count. The cell layout is
 * inflated into this FrameLayout on the first bind. Each bind reads only book, which must be
 * assigned first. Repeated binds on a recycled view overwrite every field and the click listener.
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

class BookGridItem(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Lazy, so inflation and addView happen once, on the first bind that touches a view.
     */
    private val binding: BookGridItemBinding by lazy {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.store_item_book_grid,
            this,
            false
        );
        addView(contentView)
        BookGridItemBinding.bind(contentView)
    }

    /**
     * Unset at bind time means UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var listener: BookClickListener? = null

    fun bind() {
        // A null vertical URL is passed to Glide as an empty string, and the error drawable covers
        // a failed load.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.name.text = book.name
        binding.bookTag.text = book.bookTag
        // isNotEmpty, so a tag of only spaces is still shown.
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the count.
        binding.tvTotalPv.isVisible = book.totalPv != "0"

        // Setting it each bind replaces the previous listener instead of adding one.
        setOnClickListener (ItemClickListener(this, 21))
    }
}
