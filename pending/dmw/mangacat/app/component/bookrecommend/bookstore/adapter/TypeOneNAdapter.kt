/*
 * Shows a store section where the first book gets a list-style cell with a label and the rest use
 * grid cells. setItems replaces the books list and rebinds everything. getItemViewType gives type
 * 3 to position 0 and type 1 to every other position, and onCreateViewHolder maps those types to
 * the list and grid layouts. onBindViewHolder fills the fields both cells share first, and type 3
 * then adds the label and may overwrite the chapter hint. d() builds the container from g(2) and
 * hands that same instance to OneNSpanLookup.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import core.data.api.common.theme.LabelColors
import core.data.api.model.book.Book

import d.b.a.a.a
import d.b.a.a.l.g
import d.f.a.t.e

import dmw.mangacat.app.R

import kit.display.device.app.graphics.common.UiUtils

import l.a.b.b.g.j_2

class TypeOneNAdapter : StoreTypeAdapter() {
    private var books: List<Book> = emptyList()

    /**
     * Keeps its own g so that the index where i minus c is zero can read r from it; every other
     * index gets 1.
     */
    private class OneNSpanLookup(private val grid: g) : g.b() {
        override fun c(i: Int): Int {
            //First style
            return if (i - c == 0) {
                grid.r
            } else {
                1
            }
        }
    }

    /**
     * Replaces the previous books entirely, unlike an appending setItems.
     */
    override fun setItems(items: List<Book>) {
        books = items
        notifyDataSetChanged()
    }

    override fun d(): a {
        return g(2).apply {
            D(OneNSpanLookup(this))
            C(UiUtils.gridDecoration(4))
            u = false
        }
    }

    override fun getItemId(position: Int): Long {
        return books[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            //With a label style
            3
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoreBookHolder

        val context = holder.itemView.context
        val book = books[position]
        holder.cover?.let {
            UiUtils.requestManagerOf(context)
                .u(book.cover?.url)
                .U(
                    e()
                        .j(R.drawable.default_cover_horizontal)
                        .s(R.drawable.default_cover_horizontal)
                )
                .d0(d.f.a.p.p.e.c.c())
                .N(it)
        }
        holder.name?.text = book.name
        // INVISIBLE keeps the subName view's space in the layout, unlike GONE.
        if (TextUtils.isEmpty(book.subName)) {
            holder.subName?.visibility = View.INVISIBLE
        } else {
            holder.subName?.visibility = View.VISIBLE
            holder.subName?.text = book.subName
        }
        // Nothing is written when updateText is blank, so the hint keeps its earlier text.
        if (holder.chapterCount != null) {
            if (!book.updateText.isBlank()) {
                // Only the text before the first space is used, so an updateText of "12 chapters"
                // puts "12" into the ranking update hint.
                val temp = book.updateText.split(" ")
                if (temp.isEmpty()) {
                    holder.chapterCount?.text = ""
                } else {
                    holder.chapterCount?.run {
                        text = context
                            .getString(R.string.page_ranking_update_hint)
                            .format(temp[0])
                    }
                }
            }
        }
        when (holder.itemViewType) {
            3 -> {
                holder.label?.let {
                    if (book.label.isNotEmpty()) {
                        it.visibility = View.VISIBLE
                        it.text = book.label
                        j_2.W(
                            holder.label!!,
                            LabelColors.getColor(book.label),
                            2
                        )
                    } else {
                        it.visibility = View.GONE
                    }
                }
                // This runs after the shared hint, so a positive chapterNum replaces it in the
                // first cell; a chapterNum of zero or below keeps the updateText version.
                holder.chapterCount?.let {
                    if (book.chapterNum > 0) {
                        it.text = context
                            .getString(R.string.page_ranking_update_hint)
                            .format(book.chapterNum)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types fall back to the list layout, the same one used for type 3.
        val layout = when (viewType) {
            3 -> R.layout.cat_item_comic_store_list
            1 -> R.layout.cat_item_comic_store_grid
            else -> R.layout.cat_item_comic_store_list
        }
        val v = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false).apply {
                isClickable = true
            }
        return StoreBookHolder(v)
    }

    override fun getItemCount(): Int {
        return books.size
    }
}
