/*
 * Shows a list of books where positions 0 to 2 get view type 1 and every later position gets view
 * type 3. getItemViewType picks the type from the position, and onCreateViewHolder inflates a
 * layout for that type. onBindViewHolder then fills the BookHolder fields that type uses: the
 * cover for type 1, and the intro, tag and status for type 3. setData replaces books and redraws
 * everything, and getItemCount, getItemId and onBindViewHolder all index into that one list, so
 * positions must stay within its size. The span lookup and the layout helper from
 * createLayoutHelper share the same three-position split.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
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

class TypeThreeNLiteAdapter : StoreTypeAdapter() {

    var books: List<Book> = emptyList()

    /**
     * Returns 1 while position minus c is below 3 and mHelper.r otherwise; with c at 0, positions
     * 0 to 2 return 1 and position 3 returns mHelper.r. This matches the three type-1 positions in
     * getItemViewType.
     */
    class ThreeNLiteSpanSizeLookup internal constructor(private val mHelper: g) : g.b() {

        override fun c(position: Int): Int {
            return if (position - c < 3) {
                1
            } else {
                mHelper.r
            }
        }
    }

    override fun createLayoutHelper(): a {
        val gridLayoutHelper = g(3)
        // The lookup keeps a reference to this same helper instance, so the r it returns is read
        // from the object it is set on.
        gridLayoutHelper.D(ThreeNLiteSpanSizeLookup(gridLayoutHelper))
        gridLayoutHelper.c = UiUtils.dpToPx(20)
        gridLayoutHelper.d_4 = UiUtils.dpToPx(20)
        gridLayoutHelper.C(UiUtils.dpToPx(22)) // 上下左右间隙
        gridLayoutHelper.u = false // 自动布局时，自动填充多余的宽度
        return gridLayoutHelper
    }

    override fun getItemId(position: Int): Long {
        return books[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookHolder
        val context = holder.itemView.context
        val book = books[position]
        holder.name?.text = book.name
        // 封面
        if (holder.itemViewType == 1) {
            // Only type 1 items load a cover, and type 3 items leave holder.cover untouched; the
            // cover!! below throws if the type 1 layout has no cover view.
            UiUtils.glideWith(context)
                .u(book.cover?.url)
                .d0(d.f.a.p.p.e.c.c())
                .U(e().s(R.drawable.default_cover).j(R.drawable.default_cover))
                .X(k_2.c_3)
                .N(holder.cover!!)
        }
        // 简介 & tag
        if (holder.itemViewType == 3) {
            // 简介
            holder.desc?.text = book.intro
            // tag
            if (book.tag.isNotEmpty()) {
                // This branch runs only for a non-empty tag, so the span always covers at least
                // one character; an empty tag shows the default tag string instead.
                val mSpannableString = SpannableString(book.tag)
                val mDrawable = TagSpan(textColorGray, textColorGray)
                mDrawable.setPadding(UiUtils.dpToPx(4), UiUtils.dpToPx(1), UiUtils.dpToPx(4), UiUtils.dpToPx(1))
                mSpannableString.setSpan(mDrawable, 0, mSpannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tag?.text = mSpannableString
            } else {
                holder.tag?.text = context.getString(R.string.store_default_tag)
            }
            // 状态
            holder.status?.visibility = if (book.status == 1) View.GONE else View.VISIBLE
            // Status 1 gets the publishing text while the line above hides the view, and any other
            // status shows the view with the finished text.
            holder.status?.text = context.getString(if (book.status == 1) R.string.book_publishing_briefness else R.string.book_finished_briefness)
        }
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 falls to the else branch and inflates the type 3 layout.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == 1) R.layout.cat_novel_store_item_book_1 else R.layout.cat_store_item_book_3, parent, false)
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
        return if (position < 3) 1 else 3
    }
}
