/*
 * Shows books where positions 0 and 1 get view type 33 and every later position gets view type 10.
 * Type 33 inflates its own layout and gets a tag, and type 10 uses the grid layout without one.
 * Every item gets a name and a cover. The span lookup gives 3 to the first two positions, counted
 * from c, and 2 to the rest. With 6 passed to g, the two leading items add up to 6, and so does
 * each group of three after them. setData swaps the list and redraws everything, and getItemCount,
 * getItemId and onBindViewHolder all index into that list.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import d.b.a.a.a
import d.b.a.a.l.g
import d.f.a.p.n.k_2
import d.f.a.t.e
import common.data.remote.model.entity.Book

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

import common.core.android.ui.util.view.UiUtils

import common.widget.text.view.style.span.tag.TagSpan

class TypeTopicGridAdapter126 : StoreTypeAdapter() {

    var books: List<Book> = ArrayList()

    /**
     * Works on position minus c: 0 or 1 returns 3, and anything else returns 2. With c at 0,
     * positions 0 and 1 return 3 each, and positions 2, 3 and 4 return 2 each.
     */
    class TopicGridSpanSizeLookup126 internal constructor() : g.b() {
        override fun c(position: Int): Int {
            return when (position - c) {
                0, 1 -> 3
                else -> 2
            }
        }
    }

    override fun createLayoutHelper(): a {
        val gridLayoutHelper1 = g(6)
        gridLayoutHelper1.D(TopicGridSpanSizeLookup126())
        gridLayoutHelper1.c = UiUtils.dpToPx(14)
        gridLayoutHelper1.d_4 = UiUtils.dpToPx(14)
        gridLayoutHelper1.C(UiUtils.dpToPx(10)) // 上下左右间隙
        gridLayoutHelper1.u = false
        return gridLayoutHelper1
    }

    override fun getItemId(position: Int): Long {
        return books[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookHolder
        val context = holder.itemView.context
        val book = books[position]
        // The request below uses cover!!, so every book must have a cover. It passes
        // default_cover_ing to s and default_cover to j, where the other adapters pass
        // default_cover to both.
        holder.name?.text = book.name
        // 封面 1
        UiUtils.glideWith(context)
            .u(book.cover!!.url)
            .X(k_2.c_3)
            .U(e().s(R.drawable.default_cover_ing).j(R.drawable.default_cover))
            .d0(d.f.a.p.p.e.c.c())
            .N(holder.cover!!)
        // tag
        if (holder.itemViewType == 33) {
            // Only type 33 items reach this check. A non-empty tag is wrapped in a TagSpan over
            // its whole length with the shared gray color, and an empty tag shows the default tag
            // string instead.
            if (book.tag.isNotEmpty()) {
                val mSpannableString = SpannableString(book.tag)
                val mDrawable = TagSpan(textColorGray, textColorGray)
                mDrawable.setPadding(UiUtils.dpToPx(4), UiUtils.dpToPx(1), UiUtils.dpToPx(4), UiUtils.dpToPx(1))
                mSpannableString.setSpan(mDrawable, 0, mSpannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tag?.text = mSpannableString
            } else {
                holder.tag?.text = context.getString(R.string.store_default_tag)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 33 falls to the else branch and inflates the 113_3 layout, and only type 10 gets
        // the grid layout.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == 10) R.layout.cat_store_item_book_1_grid else R.layout.cat_store_item_book_113_3, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun setData(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 and 1 are type 33, lining up with the two positions the span lookup sizes at
        // 3.
        return when (position) {
            0 -> 33
            1 -> 33
            else -> 10
        }
    }
}
