/*
 * Displays one recommended book as a grid card and relays visibility and click events. book,
 * recommend and sensorData must be assigned before bind, and sensorData before any reportEvent
 * that invokes a listener. bind loads the cover through Glide and fills in the name, tag, score or
 * category, and view count. reportEvent maps event codes 3 to 6 onto the full-visibility and
 * visibility listeners, each receiving sensorData.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.BookItemBinding
import bookset.BookSetEndRecommendList
import bookset.BookSetOtherBook
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvenix.app.ui.home.ItemSensorData
import dmw.mangacat.app.R
import java.util.Objects
import listener.ItemListener

class DetailRecommendBookItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_grid, this, false)
        addView(view)
        BookItemBinding.bind(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var book: BookSetOtherBook

    lateinit var recommend : BookSetEndRecommendList

    lateinit var sensorData: ItemSensorData

    /**
     * Fired by reportEvent with 5 (true) and 6 (false).
     */
    var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    /**
     * Fired by reportEvent with 4 (true) and 3 (false).
     */
    var fullVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    /**
     * Receives book, recommend and sensorData when the card root is clicked.
     */
    var listener: ItemListener? = null

    fun reportEvent(event: Int) {
        // Codes 0 to 2, and any value outside 0 to 6, invoke no listener.
        when (event) {
            0 -> {
                Objects.toString(this.rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                fullVisibleChangeListener?.invoke(
                    false,
                    sensorData
                )
                Objects.toString(binding.root)
            }

            4 -> {
                fullVisibleChangeListener?.invoke(
                    true,
                    sensorData
                )
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(
                    true,
                    sensorData
                )
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(
                    false,
                    sensorData
                )
                Objects.toString(binding.root)
            }
        }
    }
    fun dumpState() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun bind() {
        // A null cover or null vert makes the model an empty string. The placeholder shows while
        // loading, and the error drawable shows if the load fails.
        Glide.with(binding.bookItemCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookItemCover)
        binding.bookItemName.text = book.name
        binding.bookItemCategory.text = book.subclassName
        binding.bookAddText.text = book.bookTag
        binding.bookAddText.isVisible  = book.bookTag.isNotEmpty()
        // The score is shown with one decimal in the default locale; for example, 4 becomes 4.0.
        binding.bookItemStar.text = String.format("%.1f", book.score)
        // Star and category are mutually exclusive: a score above 0 shows the star, and 0 or below
        // shows the category.
        binding.bookItemStar.isVisible = book.score > DEFAULT_VALUE
        binding.bookItemCategory.isVisible = book.score <= DEFAULT_VALUE
        binding.totalPv.text = book.totalPv
        // Only the exact string "0" hides the count; an empty string keeps the view visible.
        binding.totalPv.isVisible = book.totalPv != "0"
        // The lambda reads book, recommend and sensorData at click time, so reassigning them after
        // bind changes what is passed.
        binding.root.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }
}
