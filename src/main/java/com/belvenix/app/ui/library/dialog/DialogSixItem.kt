/*
 * Shows one book of the recommend dialog: its title, name, cover and an add-to-library button.
 * Callers set book, recommend, sensorData, title and inLib, then call bindData or afterPropsSet.
 * Each tap then goes to the BookClickListener.
 */
package com.belvenix.app.ui.library.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belvenix.app.ui.home.ItemSensorData
import app.binding.UserActionBookItemBinding
import dmw.mangacat.app.R
import listener.BookClickListener
import listener.FullVisibleChangeListener
import listener.ItemListener
import app.model.Book
import app.model.Recommend
import image.CoverImageTransform

/**
 * JvmOverloads makes the constructors Android uses to inflate the view from XML or to build it in
 * code.
 */
class DialogSixItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var sensorData: ItemSensorData

    lateinit var book: Book
    companion object {
        const val MODE_DEFAULT = 0
    }
    var listener: BookClickListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ItemListener? = null

    /**
     * The layout is inflated and added as a child on first access, so the first bindData builds
     * the views.
     */
    private val binding: UserActionBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
        addView(view)
        UserActionBookItemBinding.bind(view)
    }
    var inLib = false

    // The item's two taps as its listener takes them: the tapped view, the book, its block and the tracking data.
    private fun BookClickListener.addToLibrary(book: Book) = invoke(binding.addLibraryButton, book, recommend, sensorData)
    private fun BookClickListener.bookClick(book: Book) = invoke(binding.root, book, recommend, sensorData)
    lateinit var recommend: Recommend
    var title: String = ""
    /**
     * book must be set before this call, and recommend and sensorData before a tap, or the
     * lateinit access throws.
     */
    fun bindData() {
        binding.titleText.text = title
        binding.nameText.text = book.name
        // A book already in the library shows the added text and a disabled button, so it can't be
        // added twice.
        binding.addLibraryButton.text = context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.addLibraryButton.isEnabled = !inLib
        binding.addLibraryButton.setOnClickListener {
            listener?.addToLibrary(book)
        }
        binding.root.setOnClickListener {
            listener?.bookClick(book)
        }
        // The placeholder shows while the cover loads, and the default cover shows if loading
        // fails.
        Glide.with(binding.cover).load(book.cover?.vert ?: "").apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(CoverImageTransform.getInstance()).into(binding.cover)
    }

    /** Told when the item's visibility changes, with its sensor data. */
    var onVisibleChange: ((Boolean, ItemSensorData?) -> Unit)? = null
    /** Told when the item becomes fully visible or stops being so, with the book id and recommend id. */
    var onFullVisibleChange: FullVisibleChangeListener? = null

    fun afterPropsSet() = bindData()

    /**
     * JvmName keeps this setter from clashing on the JVM with the one Kotlin makes for the
     * property of the same name.
     */
    @JvmName("assignVisibleChangeListener")
    fun setVisibleChangeListener(listener: ((Boolean, ItemSensorData?) -> Unit)?) {
        onVisibleChange = listener
    }

    @JvmName("assignFullVisibleChangeListener")
    fun setFullVisibleChangeListener(listener: FullVisibleChangeListener?) {
        onFullVisibleChange = listener
    }

    /**
     * Renamed on the JVM so it doesn't clash with the setter of the public inLib property.
     */
    @JvmName("assignInLib")
    fun setInLib(inLib: Boolean) {
        this.inLib = inLib
    }

    @JvmName("assignListener")
    fun setListener(listener: BookClickListener?) {
        this.listener = listener
    }
}
