/*
 * Shows one book as a channel free card. The first bind inflates the card into this FrameLayout,
 * then loads the vertical cover with Glide and fills in the title, tag and total count. Only book
 * is read, so it must be assigned before bind. A reused view can call bind again, and that
 * overwrites every text, visibility and the click listener.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.ItemRankingBookBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import listener.BookClickListener
import app.model.Book
import app.model.StoreRecommend

class BookChannelFreeItem(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Lazy, so the first bind inflates the card and adds it as a child once per instance; later
     * binds reuse it.
     */
    private val binding: ItemRankingBookBinding by lazy {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.item_channel_free_book,
            this,
            false
        );
        addView(contentView)
        ItemRankingBookBinding.bind(contentView)
    }

    /**
     * Must be set before bind, or reading it there throws UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: BookClickListener? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bind() {
        Glide.with(binding.itemRankingBookCover)
            .load(book.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.itemRankingBookCover)
        binding.itemRankingBookTitle.text = book.name
        // isNotBlank hides a tag that is empty or only whitespace.
        binding.addOnIcon.isVisible = book.bookTag.isNotBlank()
        binding.addOnIcon.text = book.bookTag
        binding.tvTotalPv.text = book.totalPv
        // The check is on text, so only exactly "0" hides the count; "00" or "" stay visible.
        binding.tvTotalPv.isVisible = book.totalPv != "0"

        // Replaces any earlier click listener, so rebinding never stacks listeners.
        setOnClickListener(ItemClickListener(this, 20))
    }
}
