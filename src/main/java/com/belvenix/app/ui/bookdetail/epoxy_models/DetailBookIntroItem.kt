/*
 * A FrameLayout that shows a book's intro. It fills the inflated intro layout with the intro text
 * and falls back to a "no intro" string when the intro is empty. Assign book before calling
 * bindIntro. The text view also gets an IntroFoldListener built from this item.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailDescBinding
import callback.IntroFoldListener
import app.model.Book
import dmw.mangacat.app.R

class DetailBookIntroItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Must be assigned before bindIntro runs, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    var listener:((Boolean)->Unit)? = null

    /**
     * Inflating with attachToRoot false and then calling addView attaches the layout exactly once,
     * on the first access to binding.
     */
    private val binding by lazy {
        BookDetailDescBinding.bind(LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_intro, this, false).also {
            addView(it)
        })
    }

    companion object {
        /** The intro's view binding, for the fold span that flips its arrow. */
        fun bindingOf(item: DetailBookIntroItem) = item.binding
    }

    fun bindIntro() {
        binding.b.text =  book.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
        binding.b.foldListener = IntroFoldListener(this)
    }

}
