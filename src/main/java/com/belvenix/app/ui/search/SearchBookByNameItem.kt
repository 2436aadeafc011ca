/*
 * Epoxy model for one search result row. It shows the book's name with every part that matches the
 * typed query colored, and passes the book to clickHandler when the row is tapped.
 */
package com.belvenix.app.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.viewbinding.ViewBinding
import app.binding.SearchBookByNameItemBinding
import app.model.SearchBook
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import java.util.regex.Pattern

@EpoxyModelClass
abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookByNameItemBinding>() {

    @EpoxyAttribute lateinit var book: SearchBook
    @EpoxyAttribute lateinit var bookName: String
    @EpoxyAttribute @JvmField var clickHandler: Function1<SearchBook, Unit>? = null

    override fun SearchBookByNameItemBinding.bind() {
        val binding = this
        val name = SpannableStringBuilder(book.name)
        // The query is split on any character that is not an ASCII letter, a digit or in the CJK
        // ideograph range, so "One Piece-2" gives "One", "Piece" and "2".
        val keywords = this@SearchBookByNameItem.bookName.trim().split("[^0-9a-zA-Z\u4e00-\u9fa5]".toRegex())
        val size = keywords.size
        // Non-blank pieces are joined as regex alternatives, so that example builds
        // "(One|Piece|2)".
        val keywordStr = StringBuilder("(")
        keywords.forEachIndexed { index, s ->
            if (s.isNotEmpty() && !s.isBlank()) {
                keywordStr.append(keywords[index])
                if (index < size - 1) {
                    keywordStr.append("|")
                }
            }
        }
        keywordStr.append(")")
        // CASE_INSENSITIVE lets "one" match "ONE" in the title. The pieces need no escaping
        // because the split leaves only letters, digits and ideographs.
        val pattern = Pattern.compile(keywordStr.toString(), Pattern.CASE_INSENSITIVE)
        val m = pattern.matcher(name)
        // Each match gets its own span, so a title that holds two keywords is colored in both
        // places.
        while (m.find()) {
            val strEndIndex = m.end()
            val strStartIndex = m.start()
            name.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF4242")
                ),
                strStartIndex, strEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        binding.bookName.text = name

        binding.root.setOnClickListener { clickHandler?.invoke(book) }
    }
}
