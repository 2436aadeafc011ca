/*
 * Epoxy model bound to the search header layout. It holds a book name that must be set before
 * bind, and a prepared SearchClickableSpan.
 */
package com.belvenix.app.ui.search

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import app.binding.SearchHeaderBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchHeaderBinding>() {

    private var highlightColor = Color.parseColor("#FF4242")

    lateinit var bookName: String

    /**
     * Initializers run in declaration order, so highlightColor is already parsed here; if it were
     * declared below this line, it would still be 0.
     */
    private val clickableSpan: SearchClickableSpan = SearchClickableSpan(Color.BLACK, highlightColor, false)

    override fun SearchHeaderBinding.bind() {
        val binding = this

        val context = binding.root.context

        // Throws when bookName has not been set
        val name = bookName
    }
}
