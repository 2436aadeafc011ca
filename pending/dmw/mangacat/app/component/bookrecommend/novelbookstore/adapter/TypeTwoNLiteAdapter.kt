/*
 * Shows books where positions 0 and 1 get view type 32 and every later position gets view type 3,
 * each type with its own layout. Every item gets a name, a cover and a formatted word count. Only
 * type 3 items also get an intro, a tag and a status. The span lookup gives 1 to the first two
 * positions, counted from c, and helper.r to the rest, which lines up with the two type-32
 * positions. setData replaces books and redraws everything, and getItemCount, getItemId and
 * onBindViewHolder all index into that list.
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
import d.f.a.t.e
import common.data.remote.model.entity.Book

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

import common.core.android.ui.util.view.UiUtils

import common.util.text.number.format.FormatUtils

import common.widget.text.view.style.span.tag.TagSpan

class TypeTwoNLiteAdapter : StoreTypeAdapter() {

    var books: List<Book> = emptyList()

    class TwoNLiteSpanSizeLookup constructor(private val helper: g) : g.b() {

        // Returns 1 while position minus c is below 2 and helper.r otherwise. With c at 0,
        // positions 0 and 1 return 1 and position 2 returns helper.r.
        override fun c(position: Int): Int {
            return if (position - c < 2) {
                1
            } else {
                helper.r
            }
        }
    }

    override fun createLayoutHelper(): a {
        val gridLayoutHelper: g = g(2)
        // The lookup holds this same helper, so helper.r is read from the instance it is attached
        // to.
        gridLayoutHelper.D(TwoNLiteSpanSizeLookup(gridLayoutHelper))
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
        // The name, cover and word count are set for every item. The cover is loaded for both
        // types, and holder.cover!! throws if a layout lacks a cover view. The word count is put
        // into the word_count_unit string through FormatUtils.formatWordCount.
        holder.name?.text = book.name
        // 封面
        UiUtils.glideWith(context)
            .u(book.cover?.url)
            .d0(d.f.a.p.p.e.c.c())
            .U(e().s(R.drawable.default_cover).j(R.drawable.default_cover))
            .N(holder.cover!!)

        // 简介 & tag
        if (holder.itemViewType == 3) {
            // 简介
            holder.desc?.text = book.intro
            // tag
            if (book.tag.isNotEmpty()) {
                // This branch runs only for type 3 items with a non-empty tag, so the span always
                // covers at least one character.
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
            // Status 1 hides the view but still sets the publishing text, and any other status
            // shows the view with the finished text.
            holder.status?.text = context.getString(if (book.status == 1) R.string.book_publishing_briefness else R.string.book_finished_briefness)
        }

        // words
        holder.words?.text = String.format(context.getString(R.string.word_count_unit), FormatUtils.formatWordCount(book.wordCount))
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 32 gets the 113 layout, and type 3 or any other type falls to the 23 layout.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == 32) R.layout.cat_store_item_book_113 else R.layout.cat_store_item_book_23, parent, false)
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
        // Positions 0 and 1 return 32, and the rest return 3, the only type that gets intro, tag
        // and status.
        return if (position < 2) 32 else 3
    }

}
