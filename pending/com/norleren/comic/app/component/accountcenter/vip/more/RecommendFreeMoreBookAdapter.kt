/*
 * Binds a list of Book items as cards inflated from cat_item_more_free_book into a
 * RecommendFreeMoreBookHolder, placed by the object that d returns. Binding fills name, cover,
 * description, word count, tag, publishing state and read count, and clicks go to a
 * BookItemClickListener given this adapter and the book. formatWordCount serves both the word
 * count and the read count, so both use the same ten-thousand and thousand units; a null items
 * list counts as empty.
 */
package com.norleren.comic.app.component.accountcenter.vip.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import d.b.a.a.l.g
import d.f.a.t.e
import core.main.app.ui.component.account.vip.more.BookItemClickListener
import core.main.app.data.model.Book
import dmw.mangacat.app.R
import kit.common.ui.util.view.ext.UiUtils
import java.text.DecimalFormat
import java.util.regex.Pattern

class RecommendFreeMoreBookAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener2? = null

    var items: List<Book>? = mutableListOf()

    /**
     * Builds the helper from g(1); g and h get the pixel value for 10 dp, j gets the one for 4 dp,
     * and C and E get the Int pixel value for 8 dp.
     */
    override fun d(): d.b.a.a.a {
        val layoutHelper = g(1)
        layoutHelper.g = UiUtils.dip2px(10F).toInt()
        layoutHelper.h = UiUtils.dip2px(10F).toInt()
        layoutHelper.j = UiUtils.dip2px(4F).toInt()
        layoutHelper.C(UiUtils.dip2pxInt(8))
        layoutHelper.E(UiUtils.dip2pxInt(8))
        layoutHelper.u = false
        return layoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cat_item_more_free_book, parent, false)
        itemView.isClickable = true
        return RecommendFreeMoreBookHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as RecommendFreeMoreBookHolder
        val context = bookHolder.itemView.context
        // The list holds non-null Books, so the early return fires only when items is null.
        bookHolder.let { vh ->
            val book = items?.get(position) ?: return@let
            vh.nameText.text = book.name
            val coverRequest = UiUtils.glideWith(context)
                .u((if (book.cover == null) "" else book.cover!!.url))
                .U(
                    (d.c.c.a.a.f(R.drawable.default_cover_ing) as e)
                        .j(R.drawable.default_cover)
                )
            coverRequest.d0(d.f.a.p.p.e.c.c())
            coverRequest.N(vh.coverImage)
            vh.descText.text = book.intro
                .trim { it <= ' ' }
                .replace("\n", "")
            // The word count goes through formatWordCount first, and its result fills the
            // detail_word_count format string.
            vh.wordsText.text = context.getString(R.string.detail_word_count).format(
                formatWordCount(
                    book.wordCount, context
                )
            )
            vh.categoryText.visibility = View.VISIBLE
            // A tag of digits only, the empty tag included, or a blank tag falls back to
            // store_default_tag.
            vh.categoryText.text =
                if (Pattern.compile("[0-9]*")
                        .matcher(book.tag)
                        .matches()
                ) context.getString(R.string.store_default_tag)
                else if (book.tag.isNullOrBlank()) context.getString(R.string.store_default_tag)
                else book.tag
            ">>>>>>>>>>>>>>>>" + book.tag
            // Only status 1 and status 2 set a text; any other status leaves bookStateText
            // untouched.
            if (book.status == 1) {
                vh.bookStateText.text = context.getText(R.string.book_publishing_briefness)
            } else if (book.status == 2) {
                vh.bookStateText.text = context.getText(R.string.book_finished_briefness)
            }
            vh.readNumText.text = formatWordCount(book.readNum, context)
            vh.hotNumberImage.setBackgroundResource(R.drawable.hot_read_img)
            vh.itemView.setOnClickListener(BookItemClickListener(this, book))
        }
    }

    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }

    override fun getItemId(position: Int): Long {
        return items?.get(position)?.id ?: 0
    }

    /**
     * 格式化字数（万字、千字）。
     * @param number 字数数字。
     * @param context 上下文环境。
     * @return String 返回数字后面带万级或千级单位的文本，小于1000时不带单位。
     */
    fun formatWordCount(number: Int, context: Context): String {
        var s = "" // 数字后的单位
        // Picks the divisor and unit: 10000 and up is divided by 10000 with the ten-thousand unit,
        // under 1000 stays bare, and the rest is divided by 1000 with the thousand unit, so 1500
        // gives 1.5 followed by the thousand unit.
        val n = if (number >= 1_0000) {
            s = context.getString(R.string.word_count_ten_thousand)
            number.toFloat() / 1_0000.0F
        } else if (number < 1_000) {
            number.toFloat()
        } else {
            s = context.getString(R.string.word_count_thousand)
            number.toFloat() / 1_000.0F
        }
        // The ####.# pattern keeps at most one decimal digit and drops a zero fraction, and the
        // regex also removes a trailing dot followed by zeros, so 20000 ends as 2 followed by the
        // ten-thousand unit.
        return DecimalFormat("####.#").format(n.toDouble()).replaceFirst("\\.[0]+$".toRegex(), "") + s
    }

    interface OnItemClickListener2 {
        fun onItemClick(book: Book)
    }

}
