package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagBinding
import dmw.mangacat.app.R
import formatter.CategoryNameFormatter

/**
 * bindTag() should come before a click, or the listener gets the empty initial tag.
 */
class DetailTagItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_tag, this, false)
        addView(view)
        TagBinding.bind(view)
    }

    /**
     * The raw tag is kept for the listener, while the view shows the formatted name.
     */
    private var tag = ""

    /** The raw tag (a View's own getTag() takes the name tag, so the click listeners read it by this name). */
    val tagText: String get() = tag
    var listener : ((String) -> Unit) ? = null
    fun bindTag(tag: String) {
        this.tag = tag
        binding.tag.text = CategoryNameFormatter.format(tag)
    }

    /**
     * Separate from bindTag(), so the listener is read at click time and can be set after this
     * call.
     */
    fun initClickListener() {
        binding.root.setOnClickListener {
            listener?.invoke(tag)
        }
    }
}
