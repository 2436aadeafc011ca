/*
 * Shows one book as a row inside this FrameLayout: a lazily inflated StoreItemBookBinding supplies
 * the views, and bindBook copies the cover, name, intro, category, tag, score and totalPv of the
 * book field into them. Callers must assign book before calling bindBook, because the lateinit
 * property throws if it is read while unset; clicks are passed on to listener.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.StoreItemBookBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import listener.BookClickListener
import app.model.Book
import app.model.StoreRecommend

class BookListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: BookClickListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * The layout is inflated and attached to this view on first access, so the first bindBook call
     * also builds it.
     */
    private val binding by lazy {
        StoreItemBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindBook() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.cover)
        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // The score stays hidden at zero or below; when shown it has one decimal place, so 8.46
        // reads 8.5.
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text = String.format("%.1f", book.score)
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        setOnClickListener {
            listener?.onItemClick(book)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
