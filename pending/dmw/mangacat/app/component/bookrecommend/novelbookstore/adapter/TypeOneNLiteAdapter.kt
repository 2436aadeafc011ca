/*
 * Shows a section as one featured book followed by compact text rows. Position 0 is type 2: it is
 * inflated from cat_novel_store_item_book_23 and bound with a cover, category and formatted word
 * count. Every later position is type 3: it is inflated from cat_store_item_book_3 and bound with
 * a tag badge and a status label instead. Name and intro are set for both types before the branch,
 * and setData swaps the held list and refreshes the whole adapter.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.common.text.format.util.FormatUtils
import core.common.ui.view.ext.util.UiUtils
import core.component.common.ui.widget.text.span.RoundedBackgroundSpan
import core.domain.data.model.entity.Book
import d.b.a.a.l.i
import d.f.a.p.n.k_2
import d.f.a.t.e
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

class TypeOneNLiteAdapter() : StoreTypeAdapter() {

    override fun createLayout(): d.b.a.a.a {
        return i().apply {
            c = UiUtils.dpToPx(20)
            d_4 = UiUtils.dpToPx(20)
        }
    }

    var books: List<Book> = emptyList()

    override fun setData(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = books.size

    /**
     * Only the first position is featured, so a one-book list has no compact rows and an empty
     * list shows nothing.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 2 else 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any type other than 3 falls back to the featured layout, which in practice means type 2.
        val layout = when (viewType) {
            3 -> R.layout.cat_store_item_book_3
            else -> R.layout.cat_novel_store_item_book_23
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
        // The intro is set as given, without trimming or newline removal, for both cell types.
        bookHolder.desc?.text = book.intro

        when (bookHolder.itemViewType) {
            2 -> {
                // Only the featured cell loads a cover image; compact rows load no image at all.
                UiUtils.glide(context)
                    .u(book.cover?.url)
                    .d0(d.f.a.p.p.e.c.c())
                    .U(e().s(R.drawable.default_cover_ing).j(R.drawable.default_cover))
                    .X(k_2.c_3)
                    .N(bookHolder.cover!!)
                bookHolder.category?.text = book.categoryName
                bookHolder.words?.text =
                    String.format(context.getString(R.string.word_count_unit),
                        FormatUtils.formatWordCount(book.wordCount)
                    )
            }
            else -> {
                // A non-empty tag is drawn with a RoundedBackgroundSpan, while an empty tag falls
                // back to the store_default_tag string as plain text.
                if (book.tag.isNotEmpty()) {
                    val tag = SpannableString(book.tag)
                    val textColor = tagColor
                    val backColor = tagColor
                    val span: RoundedBackgroundSpan = RoundedBackgroundSpan(textColor, backColor)
                    // Padding of 4dp sideways and 1dp above and below is converted to pixels
                    // before it is set on the span.
                    val horizontal = UiUtils.dpToPx(4)
                    val vertical = UiUtils.dpToPx(1)
                    span.setPadding(horizontal, vertical, horizontal, vertical)
                    // The span covers the whole tag text, from index 0 up to its length.
                    tag.setSpan(span, 0, tag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    bookHolder.tag?.text = tag
                } else {
                    bookHolder.tag?.text = context.getString(R.string.store_default_tag)
                }
                // Status 1 hides the label, so only non-publishing books show it; the text is
                // still assigned in both cases.
                bookHolder.status?.visibility = if (book.status == 1) View.GONE else View.VISIBLE
                bookHolder.status?.text = context.getString(
                    if (book.status == 1) R.string.book_publishing_briefness
                    else R.string.book_finished_briefness
                )
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return books[position].id.toLong()
    }
}
