/*
 * Renders one search-result book tile in a tag section with its cover, title and view count, and
 * keeps the rank badge hidden. Epoxy sets book, recommend and listener, then calls bind. A click
 * passes the book together with its recommendation to the callback.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.BookItemBinding3
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import dmw.mangacat.app.R
import image.BookCoverTransform
import app.model.StoreRecommend
import app.book.model.SearchBook

@ModelView(
    autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT
)
internal class BookTopTagItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_ranking_item_book, this, false)
        addView(view)
        BookItemBinding3.bind(view)
    }

    @ModelProp
    lateinit var recommend: StoreRecommend

    @ModelProp
    lateinit var book: SearchBook

    lateinit var sensorData: ItemSensorData

    @CallbackProp
    var listener: ((SearchBook, StoreRecommend) -> Unit)? = null

    @ModelProp
    var visibleChangeListener: ((Boolean) -> Unit)? = null

    @AfterPropsSet
    fun bind() {
        with(binding) {
            // Glide shows the placeholder while loading and the default cover when the load fails.
            Glide.with(cover)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(BookCoverTransform.create())
                .into(cover)

            title.text = book.name
            totalPv.isInvisible = book.totalPv == "0"
            totalPv.text = book.totalPv

            // isVisible = false makes the badge GONE, so it takes no space in the tile.
            rank.isVisible = false

            // The lambda reads book, recommend and listener at click time, so it always uses the
            // props from the latest bind.
            this@BookTopTagItem.setOnClickListener {
                listener?.invoke(book, recommend)
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
