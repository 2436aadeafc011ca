/*
 * Shows one recommended book as a card with its name and vertical cover, and passes the book and
 * its recommendation to a listener on click.
 */
package com.belvenix.app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.LibraryRecommendItemBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import listener.ItemListener
import app.model.Book
import app.model.Recommend

class LibraryRecommendItem(context: Context): FrameLayout(context, null, 0) {
    /**
     * Inflated on first access and then added as this frame's only child, so the layout exists
     * only once bind runs.
     */
    private val binding: LibraryRecommendItemBinding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.item_library_recommend, this, false).also(::addView)
        LibraryRecommendItemBinding.bind(root)
    }
    lateinit var recommend: Recommend
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    var listener: ((Book, Recommend) -> Unit)? = null
    val onItemClick get() = listener
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ItemListener? = null
    /**
     * book must be set before this call and recommend before any click, since both are lateinit
     * and read without checks.
     */
    fun bind()
    {
        binding.bookName.text = book.name
        Glide.with(binding.bookItemCover).load(book.cover?.vert ?: "").apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
            CoverImageTransform.create()).into(binding.bookItemCover)
        // The listener is read at click time, so one set after bind still receives clicks.
        setOnClickListener {
            listener?.invoke(book, recommend)
        }
    }
}
