/*
 * Binds search-result books into author_other_item_book rows: name, score and category text, with
 * the score's visibility switched on whether the score is positive, and a vertical cover loaded
 * with Glide.
 */
package app.framework.common.ui.reader_group.sameauthor

import app.book.model.SearchBook
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform

class SameAuthorAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(
    R.layout.author_other_item_book
) {
    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        helper.setText(R.id.store_item_book_name, item.name)
            .setText(R.id.store_item_book_score, item.bookScore.toString())
            .setText(R.id.store_item_book_category, item.subclassName)
            .setGone(R.id.store_item_book_score, item.bookScore > 0)
        val cover = helper.getView<AppCompatImageView>(R.id.store_item_book_cover)
        // The placeholder shows while the cover loads and default_cover shows if loading fails;
        // the cover transform is applied as the transition.
        Glide.with(cover.context)
            .load(item.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(CoverImageTransform.create())
            .into(cover)
    }

    /**
     * The stable id is the book id as a Long, or 0 when the position has no item or the book has
     * no id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.bookId?.toLong() ?: 0L
    }
}
