/*
 * Shows books where positions 0 and 1 get view type 9 and every later position gets view type 10,
 * each type with its own layout. Every item gets a name and a cover, and only type 9 items also
 * get the intro. The span lookup gives 3 to the first two positions, counted from c, and 2 to the
 * rest. With 6 passed to g, the two leading items add up to 6, and so does each group of three
 * later items.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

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

class TypeTopicGridAdapter : StoreTypeAdapter() {

    var books: List<Book> = ArrayList()

    /**
     * Works on position minus c: 0 or 1 returns 3, and anything else returns 2. With c at 0,
     * position 1 returns 3 and position 4 returns 2.
     */
    class TopicGridSpanSizeLookup internal constructor() : g.b() {
        override fun c(position: Int): Int {
            return when (position - c) {
                0, 1 -> 3
                else -> 2
            }
        }
    }

    override fun createLayoutHelper(): a {
        val gridLayoutHelper1 = g(6)
        gridLayoutHelper1.D(TopicGridSpanSizeLookup())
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
        // Every book bound here must have a cover, since cover!! in the request below throws
        // otherwise; the name and cover are set for both view types.
        holder.name?.text = book.name
        // 封面 1
        UiUtils.glideWith(context)
            .u(book.cover!!.url)
            .X(k_2.c_3)
            .U(e().s(R.drawable.default_cover).j(R.drawable.default_cover))
            .d0(d.f.a.p.p.e.c.c())
            .N(holder.cover!!)
        // 简介
        if (holder.itemViewType == 9) {
            // Only type 9 items show the intro, and type 10 items leave desc untouched.
            holder.desc?.text = book.intro
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 9 falls to the else branch and gets the topic layout, and only type 10 gets the
        // grid layout.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == 10) R.layout.cat_store_item_book_1_grid else R.layout.cat_store_item_book_topic, parent, false)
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
        // Positions 0 and 1 are type 9, matching the two positions the span lookup sizes at 3.
        return when (position) {
            0 -> 9
            1 -> 9
            else -> 10
        }
    }
}
