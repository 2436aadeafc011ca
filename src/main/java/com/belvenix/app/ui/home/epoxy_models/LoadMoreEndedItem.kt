/*
 * Last row of the home list, showing a no-more-books message; the layout is inflated and attached
 * the first time showEndedText reads binding.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EmptyTextBinding
import dmw.mangacat.app.R

class LoadMoreEndedItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        EmptyTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.base_no_more, this,
            false).also { addView(it) })
    }

    fun showEndedText() {
        binding.emptyText.setText(context.getString(R.string.no_more_books))
    }

}
