/*
 * Lists Book entries from the mutable items list, one FreeVipBook1Holder per book, showing the
 * cover, the name, a struck-through price and a fixed free-open label. d() returns a g(3)
 * configured with pixel sizes converted from 8dp and 12dp, plus a SpanSizeLookup whose c returns 1
 * for each position. Taps go to itemClickListener with the book and its index.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import base.app.shared.data.model.Book
import base.app.shared.ui.store.home.type.list.adapter.StoreViewType

import d.b.a.a.a
import d.b.a.a.l.g
import d.f.a.p.p.e.c

import dmw.mangacat.app.R

import java.util.Locale

import kit.ui.widget.common.util.ext.UiUtils

class TypeListMoreLoadAdapter() : StoreTypeAdapter() {

    var spanCount = 0
    var itemClickListener:OnItemClickListener2? = null
    /**
     * Callers replace or mutate this list. The adapter reads it directly for the count, the ids
     * and binding, and it does not notify when the list changes.
     */
    var items = mutableListOf<Book>()
    override fun d(): a {
        return g(3).apply {
            val space = UiUtils.dpToPx(8f).toInt()
            s(space,space,space,space)
            val horizonSpace = UiUtils.dpToPx(12f).toInt()
            h = horizonSpace
            g = horizonSpace
            C(space*2)
            E(space)
            u = false
            m = -1
            D(SpanSizeLookup())
        }
    }

    override fun getItemViewType(position: Int): Int {
        return StoreViewType.BOOK
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_recommend_book, parent, false)
        view.isClickable = true
        return FreeVipBook1Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as FreeVipBook1Holder
        val context = itemHolder.itemView.context
        val book = items[position]
        // A null cover or url becomes an empty string before loading.
        UiUtils.glideWithView(itemHolder.cover)
                .m()
                .S(book.cover?.url?:"")
                .s(R.drawable.default_cover_ing)
                .j(R.drawable.default_cover)
                .d0(c.c())
                .N(itemHolder.cover)

        itemHolder.name.text = book.name

        // The price is turned into text after a fixed US$ prefix, so a price of 5 shows US$5. The
        // paint flag on the next line draws it struck through.
        itemHolder.price.text = String.format(Locale.getDefault(), "US$%s", "" + book.price)
        itemHolder.price.paint.flags= Paint.STRIKE_THRU_TEXT_FLAG
        itemHolder.freeOpen.text = context.getString(R.string.user_vip_not_open_user_free_text)
        itemHolder.itemView.setOnClickListener {
            // indexOf runs at click time, so it returns the first position the book holds in items
            // at that moment, or -1 if the book has been removed.
            itemClickListener?.onItemClick(book, items.indexOf(book))
        }
    }

    class SpanSizeLookup: g.b() {

        override fun c(position: Int): Int {
            return 1
        }
    }

    fun interface OnItemClickListener2{
        fun onItemClick(book: Book,position: Int)

    }
}
