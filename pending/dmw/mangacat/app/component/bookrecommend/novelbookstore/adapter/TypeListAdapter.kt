/*
 * Lists books one per row, all in the same layout, showing name, cover, trimmed intro,
 * subcategory, publishing status and a formatted word count. setData replaces the contents of the
 * held list and refreshes the whole adapter. getItemCount, onBindViewHolder and getItemId all read
 * that same list by position, so any position they receive must be below its size.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.common.text.format.util.FormatUtils
import core.common.ui.view.ext.util.UiUtils
import core.domain.data.model.entity.Book
import d.b.a.a.l.i
import d.f.a.p.n.k_2
import d.f.a.t.e
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

class TypeListAdapter() : StoreTypeAdapter() {
    override fun createLayout(): d.b.a.a.a {
        return i().apply {
            c = UiUtils.dpToPx(20)
            d_4 = UiUtils.dpToPx(20)
        }
    }

    /**
     * Holds the rows shown; setData clears it and then refills it rather than replacing the
     * reference.
     */
    var books: MutableList<Book> = mutableListOf()

    override fun setData(books: List<Book>) {
        // Books are replaced, not appended, so calling this twice with the same list shows each
        // book once.
        this.books?.clear()
        this.books?.addAll(books)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (books.isNullOrEmpty()) {
        0
    } else {
        books!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so all rows share the one layout inflated in
        // onCreateViewHolder.
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView =
            inflater.inflate(R.layout.cat_store_item_book_23, parent, false).apply {
                isClickable = true
            }
        return BookHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as BookHolder
        val context = bookHolder.itemView.context
        val book = books[position]

        bookHolder.name?.text = book.name
        UiUtils.glide(context)
            .u(book.cover?.url)
            .X(k_2.c_3)
            .U(e().s(R.drawable.default_cover_ing).j(R.drawable.default_cover))
            .N(bookHolder.cover!!)
        // Trimming drops leading and trailing whitespace from the intro, while line breaks inside
        // it are kept.
        bookHolder.desc?.text = book.intro.trim()
        bookHolder.category?.text = book.subcategoryName

        // Only status 1 counts as still publishing; any other value, including unexpected ones,
        // shows the finished label.
        val status = if (book.status == 1) {
            context.resources.getString(R.string.book_publishing_briefness)
        } else {
            context.resources.getString(R.string.book_finished_briefness)
        }

        bookHolder.status?.text = status
        // FormatUtils shortens the number, and the word_count_unit resource template wraps it, so
        // the surrounding text comes from resources.
        bookHolder.words?.text =
            String.format(context.getString(R.string.word_count_unit), FormatUtils.formatWordCount(book.wordCount))
    }

    /**
     * Ids come from book ids.
     */
    override fun getItemId(position: Int): Long = books[position].id.toLong()
}
