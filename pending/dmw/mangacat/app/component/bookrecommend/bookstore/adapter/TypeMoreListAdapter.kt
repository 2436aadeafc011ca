/*
 * Binds store books to big-cover cells that show the name, a label, an update hint and a cover
 * whose aspect ratio comes from query parameters in the cover URL. setItems appends to the private
 * books list and rebinds everything. getItemViewType reports 4 for every position, so
 * onCreateViewHolder inflates the big-cover layout. onBindViewHolder then fills the
 * StoreBookHolder according to that type. d() builds the container from g(3) with GridSpanLookup
 * and a decoration from UiUtils.gridDecoration(3).
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter

import android.graphics.Color
import android.net.Uri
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

class TypeMoreListAdapter : StoreTypeAdapter() {

    private val books = mutableListOf<Book>()

    private class GridSpanLookup : g.b() {
        override fun c(i: Int): Int {
            return 3
        }
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each book twice.
     */
    override fun setItems(items: List<Book>) {
        books.addAll(items)
        notifyDataSetChanged()
    }

    override fun d(): a {
        return g(3).apply {
            D(GridSpanLookup())
            C(UiUtils.gridDecoration(3))
            u = false
        }
    }

    override fun getItemId(position: Int): Long {
        return books[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // Every item uses the big cover list style
        return 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoreBookHolder

        val context = holder.itemView.context
        val book = books[position]
        holder.name?.text = book.name

        // Type 2 loads the full cover URL into the cover view, and type 4 fills the big-cover
        // cell.
        when (holder.itemViewType) {
            2 -> {
                holder.cover?.let {
                    UiUtils.requestManagerOf(context)
                        .u(book.cover?.url)
                        .U(
                            e()
                                .j(R.drawable.default_cover)
                                .s(R.drawable.default_cover)
                        )
                        .d0(d.f.a.p.p.e.c.c())
                        .N(it)
                }
            }
            4 -> {
                //Label
                if (book.label.isNotEmpty()) {
                    // A label is shown with a background color that LabelColors picks for its
                    // text.
                    holder.label?.visibility = View.VISIBLE
                    holder.label?.text = book.label
                    j_2.W(
                        holder.label!!,
                        LabelColors.getColor(book.label),
                        2
                    )
                } else {
                    // Clearing the background as well as hiding the view keeps a recycled cell
                    // from carrying the previous book's label color.
                    holder.label?.visibility = View.GONE
                    holder.label?.setBackgroundColor(Color.TRANSPARENT)
                }

                // Read count
                holder.readNum?.text = book.readNum.toString()

                //Last update hint
                holder.lastChapterTitle?.let {
                    // The hint is rewritten only when updateText is non-empty; otherwise the view
                    // keeps whatever text it had.
                    if (book.updateText.isNotEmpty()) it.text = context
                        .getString(R.string.page_boutique_update_hint)
                        .format(book.updateText)
                }
                // Width and height come from the cover URL's w and h query parameters and fall
                // back to 3 and 2 when they are missing or empty. For example, ?w=16&h=9 gives
                // 16:9, and a URL with only w=4 gives 4:2.
                val uri = Uri.parse(book.cover?.url)
                val w = uri.getQueryParameter("w").takeIf { !it.isNullOrEmpty() }
                    ?: "3"
                val h = uri.getQueryParameter("h").takeIf { !it.isNullOrEmpty() }
                    ?: "2"


                holder.mCoverLayout?.let {
                    it.setAspectRatio(w.toFloat(), h.toFloat())
                    // The ratio is set before the thumbUrl image loads into the cover view, and
                    // neither step happens when mCoverLayout is absent.
                    UiUtils.requestManagerOf(context).u(book.cover?.thumbUrl)
                        .d0(d.f.a.p.p.e.c.c())
                        .U(
                            e()
                                .s(R.drawable.default_cover_horizontal_boutique)
                                .j(R.drawable.default_cover_horizontal_boutique)
                                .c()
                        )
                        .N(holder.cover!!)


                }

                // The read count and its icon end up hidden in this cell even though the count
                // text was filled above.
                holder.readNum?.visibility = View.GONE
                holder.readNumImg?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 2 gets the big-cover layout, and every cell is made clickable.
        val layout = when (viewType) {
            2 ->
                R.layout.cat_item_comic_store_grid_2
            4 ->
                R.layout.cat_item_comic_store_list_big_cover
            else -> {
                R.layout.cat_item_comic_store_list_big_cover
            }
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
