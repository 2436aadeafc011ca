/*
 * Shows a book's cover header row: the title, the trimmed subcategory, the rating, a serial status
 * label and an age class icon. book must be assigned before bind, which also makes the whole view
 * clickable and forwards clicks to listener.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.DetailCoverHeaderBinding
import common.ageClassIcon
import dmw.mangacat.app.R
import app.model.Book

class DetailCoverHeaderItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, this, false)
        addView(view)
        DetailCoverHeaderBinding.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit) ? = null

    fun bind() {
        // listener is read when the click happens, so reassigning it after bind still takes
        // effect.
        setOnClickListener { listener?.invoke() }
        binding.apply {
            title.text = book.name
            category.text = book.subclassName.trim()
            rating.rating = book.score
            // These visibilities are set on every bind, so no value is left over from an earlier
            // bind of this view.
            serialStatus.isVisible = true

            binding.line1.isVisible = true
            binding.serialStatus2.isVisible = false

            // Status 2 selects the finished text and its color; any other value shows the
            // publishing text.
            if (book.status == 2) {
                serialStatus.text = context.getString(R.string.book_finished_briefness)
                serialStatus.setTextColor(Color.parseColor("#ffffb233"))
            } else {
                serialStatus.text = context.getString(R.string.book_publishing_briefness)
                serialStatus.setTextColor(Color.parseColor("#FF4242"))
            }
            // An empty ageClass hides the icon instead of passing the empty value to ageClassIcon.
            if (book.ageClass.isNotEmpty()) {
                binding.ageClass.isVisible = true
                binding.ageClass.setImageResource(ageClassIcon(book.ageClass))
            } else {
                binding.ageClass.isVisible = false
            }
        }
    }
}
