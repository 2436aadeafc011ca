/*
 * Lays out a section where the first book is shown large with intro, category, word count and
 * status, and the remaining books get a smaller cover-and-name cell. getItemViewType marks
 * position 0 as type 2 and every other position as type 1. onCreateViewHolder chooses the layout
 * from that type, and onBindViewHolder fills the extra fields only for type 2. createLayout builds
 * the section's layout object and attaches a FirstItemSpanSizeLookup built around that same
 * object.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.common.ui.view.ext.util.UiUtils
import core.domain.data.model.entity.Book
import d.b.a.a.l.g
import d.f.a.p.n.k_2
import d.f.a.t.e
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter
import java.text.DecimalFormat

class TypeOneNAdapter : StoreTypeAdapter() {

    override fun createLayout(): d.b.a.a.a {
        val layout = g(3)
        layout.D(FirstItemSpanSizeLookup(layout))

        layout.c = UiUtils.dpToPx(20)
        layout.d_4 = UiUtils.dpToPx(20)
        layout.C(UiUtils.dpToPx(24))
        layout.u = false

        return layout
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) 2 else 1

    // The first item of the section spans the whole row, the rest take one column each.
    class FirstItemSpanSizeLookup(val layout: g) : g.b() {
        /**
         * Only the position for which position minus c is zero gets layout.r; every other position
         * gets 1.
         */
        override fun c(position: Int): Int =
            if (position - c == 0) layout.r else 1
    }

    /**
     * setData assigns the caller's list directly, so this is the same list object that was passed
     * in.
     */
    var books: List<Book> = emptyList()

    override fun getItemCount(): Int = books.size

    override fun getItemId(position: Int): Long = books[position].id.toLong()

    override fun setData(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) {
            R.layout.cat_novel_store_item_book_1
        } else {
            R.layout.cat_store_item_book_23
        }

        return BookHolder(
            LayoutInflater.from(parent.context)
                .inflate(layout, parent, false).apply {
                    isClickable = true
                }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as BookHolder

        val context = bookHolder.itemView.context
        val book = books[position]

        bookHolder.name?.text = book.name
        UiUtils.glide(context)
            .u(book.cover?.url)
            .d0(d.f.a.p.p.e.c.c())
            .U(e().s(R.drawable.default_cover_ing).j(R.drawable.default_cover))
            .X(k_2.c_3)
            .N(bookHolder.cover!!)

        // Only the large first cell shows intro, category, word count and status; type 1 cells
        // stop after name and cover.
        if (bookHolder.itemViewType == 2) {
            bookHolder.desc?.text =
                book.intro.trim().replace("\n", "", true)
            bookHolder.category?.text = book.categoryName
            bookHolder.words?.text =
                String.format(context.getString(R.string.word_count_unit),
                    when {
                        book.wordCount >= 10000 -> Pair(
                            book.wordCount / 10000f,
                            context.getString(R.string.word_count_ten_thousand)
                        )
                        book.wordCount < 1000 -> Pair(book.wordCount.toFloat(), "")
                        else -> Pair(book.wordCount / 1000f, context.getString(R.string.word_count_thousand))
                    }.let { (word, unit) ->
                        DecimalFormat("####.#").format(word.toDouble()).replaceFirst(
                            Regex("\\.[0]+$"),
                            ""
                        ) + unit
                    })
            // Status 1 reads as publishing, and any other value reads as finished.
            bookHolder.status!!.text = if (book.status == 1) {
                context.resources.getString(R.string.book_publishing_briefness)
            } else {
                context.resources.getString(R.string.book_finished_briefness)
            }
        }
    }
}
