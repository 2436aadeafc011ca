/*
 * Shows a section heading row for the book detail list. bindTitle inflates the layout on its first
 * use of binding and sets the heading text from a string resource.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ItemBookDetailTitleBinding
import dmw.mangacat.app.R

class DetailTitleItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_title, this, false)
        addView(view)
        ItemBookDetailTitleBinding.bind(view)
    }

    fun bindTitle(title : String) {
        binding.itemTitle.text = context.getString(R.string.detail_same_recommed_title)
    }

}
