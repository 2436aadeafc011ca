/*
 * Resets the detail toolbar title on every scroll. The title stays blank while adapter item 0 is
 * the first visible item. Otherwise it shows the current book's name, or blank if no book is set.
 */
package com.belvenix.app.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookDetailBinding

class BookDetailScrollListener(
    private val fragment: BookDetailFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val binding = fragment.mBinding as BookDetailBinding
        binding.toolbar.title = if (layoutManager.findFirstVisibleItemPosition() == 0) {
            ""
        } else {
            fragment.book?.name ?: ""
        }
    }
}
