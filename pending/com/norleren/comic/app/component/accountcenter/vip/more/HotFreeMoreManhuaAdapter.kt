/*
 * Binds a list of Book items into cards placed by the object that d returns, each card inflated
 * from cat_item_more_free_manhua2 into a MoreFreeManhuaHolder. The owner assigns items, and the
 * count, ids and bindings all read that list, with a null list counting as empty. onBindViewHolder
 * fills name, cover, intro, tag, chapter count, read count and a struck-through price, and hands
 * the adapter and the book to a HotItemClickListener for clicks.
 */
package com.norleren.comic.app.component.accountcenter.vip.more

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import d.b.a.a.l.g
import d.f.a.t.e
import core.main.app.ui.component.account.vip.more.HotItemClickListener
import core.main.app.data.model.Book
import dmw.mangacat.app.R
import kit.common.ui.util.view.ext.UiUtils
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

class HotFreeMoreManhuaAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener2? = null

    var items: List<Book>? = mutableListOf()

    /**
     * Builds the helper from g(1) and sets its spacing from two dp-converted values, space from 8
     * and minHeight from 12; C gets twice space and E gets space itself.
     */
    override fun d(): d.b.a.a.a {
        val staggeredGridLayoutHelper = g(1)
        val space = UiUtils.dip2px(8F).toInt()
        staggeredGridLayoutHelper.s(space, space, space, space)
        val minHeight: Int = UiUtils.dip2px(12f).toInt()
        staggeredGridLayoutHelper.h = minHeight
        staggeredGridLayoutHelper.g = minHeight
        staggeredGridLayoutHelper.C(space * 2)
        staggeredGridLayoutHelper.E(space)
        staggeredGridLayoutHelper.u = false
        staggeredGridLayoutHelper.D(FullSpanLookup())
        staggeredGridLayoutHelper.m = -1
        return staggeredGridLayoutHelper
    }

    /**
     * Every position returns 3, so all rows share one view type and onCreateViewHolder ignores
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cat_item_more_free_manhua2, parent, false)
        itemView.isClickable = true
        return MoreFreeManhuaHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moreFreeManhuaHolder = holder as MoreFreeManhuaHolder
        val context = moreFreeManhuaHolder.itemView.context
        moreFreeManhuaHolder.let { vh ->
            val book = items?.get(position) ?: return@let
            vh.nameText.text = book.name
            val coverRequest = UiUtils.glideWith(context)
                .u((if (book.cover == null) "" else book.cover!!.url))
                .U((d.c.c.a.a.f(R.drawable.default_cover_ing) as e).j(R.drawable.default_cover))
            coverRequest.d0(d.f.a.p.p.e.c.c())
            coverRequest.N(vh.coverImage)
            // The trim drops leading and trailing characters whose code is at most that of a
            // space, then inner newlines are removed, so an intro of two spaces, a, newline, b
            // becomes ab.
            vh.introText.text = book.intro.trim { it <= ' ' }
                .replace("\n", "")
            // A tag made only of digits, the empty tag included, and a blank tag both show
            // store_default_tag; any other tag shows as it is.
            vh.labelText.text =
                if (Pattern.compile("[0-9]*")
                        .matcher(book.tag)
                        .matches()
                ) context.getString(R.string.store_default_tag)
                else if (book.tag.isNullOrBlank()) context.getString(R.string.store_default_tag)
                else book.tag
            vh.episodeCountText.text = context.getString(R.string.page_ranking_update_hint).format(
                book.chapterCount
            )
            val w = book.readNum
            var s = "" // 数字后的单位
            // Counts of 10000 and up are divided by 10000, counts under 1000 are kept, the rest
            // are divided by 1000: 12345 gives 1.2345, which ####.# formats as 1.2 followed by the
            // ten-thousand unit, while 999 shows as 999 with no unit.
            val number =
                if (w >= 1_0000) {
                    s = context.getString(R.string.word_count_ten_thousand)
                    w.toFloat() / 1_0000.0F
                } else if (w < 1_000) {
                    w.toFloat()
                } else {
                    s = context.getString(R.string.word_count_thousand)
                    w.toFloat() / 1_000.0F
                }
            vh.readNumText.text =
                DecimalFormat("####.#").format(number.toDouble()).replaceFirst("\\.[0]+$".toRegex(), "") + s
            vh.hotNumberImage.setBackgroundResource(R.drawable.hot_read_img)
            vh.itemView.setOnClickListener(HotItemClickListener(this, book))
            // The price is the book's price text after a US$ prefix; assigning flags on the next
            // line replaces the price paint's other flags with strike-through alone.
            vh.priceText.text = String.format(Locale.getDefault(), "US$%s", book.price.toString())
            vh.priceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            vh.rightText.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }

    override fun getItemId(position: Int): Long {
        return items?.get(position)?.id ?: 0
    }

    /**
     * 用于此RecyclerView加入到VLayout时，声明自己占满一行。
     */
    class FullSpanLookup : g.b() {
        override fun c(position: Int): Int {
            return 1
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(book: Book)
    }
}
