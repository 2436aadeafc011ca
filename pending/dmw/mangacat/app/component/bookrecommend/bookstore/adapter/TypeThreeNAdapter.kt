/*
 * Shows a store section whose first book gets a big-cover cell with a label, an update hint and an
 * aspect ratio taken from its URL, while the remaining books use small grid covers. setItems swaps
 * in the new list and rebinds. getItemViewType returns 4 for position 0 and 2 otherwise, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sets the name for every cell,
 * then branches on the holder's view type. d() builds the container from g(6), attaches a
 * ThreeNSpanLookup holding that same instance and adds a decoration from
 * UiUtils.gridDecoration(3).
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

class TypeThreeNAdapter : StoreTypeAdapter() {
    private var books: List<Book> = emptyList()

    /**
     * Keeps a reference to its own g so that the first branch can read r from it.
     */
    private class ThreeNSpanLookup(private val grid: g) : g.b() {
        override fun c(i: Int): Int {
            // 第一个占满一整行
            return if (i - c == 0) {
                grid.r
            } else {
                // 每个占三个位置
                3
            }
        }
    }

    override fun setItems(items: List<Book>) {
        books = items
        notifyDataSetChanged()
    }

    override fun d(): a {
        return g(6).apply {
            D(ThreeNSpanLookup(this))
            C(UiUtils.gridDecoration(3))
            u = false
        }
    }

    override fun getItemId(position: Int): Long {
        return books[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            // 第一个长一点的样式
            4
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoreBookHolder

        val context = holder.itemView.context
        val book = books[position]
        holder.name?.text = book.name

        when (holder.itemViewType) {
            2 -> {
                // Grid cells load thumbUrl, while the big cell below loads the full cover url.
                holder.cover?.let {
                    UiUtils.requestManagerOf(context)
                        .u(book.cover?.thumbUrl)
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
                // 标签
                if (book.label.isNotEmpty()) {
                    holder.label?.visibility = View.VISIBLE
                    holder.label?.text = book.label
                    j_2.W(
                        holder.label!!,
                        LabelColors.getColor(book.label),
                        2
                    )
                } else {
                    // Hiding the label also clears its background, so a recycled cell drops the
                    // earlier book's label color.
                    holder.label?.visibility = View.GONE
                    holder.label?.setBackgroundColor(Color.TRANSPARENT)
                }

                // 人气
                holder.readNum?.text = book.readNum.toString()

                // 最后的更新提示
                holder.lastChapterTitle?.let {
                    // The update hint is set only when updateText is non-empty, and any older text
                    // stays otherwise.
                    if (book.updateText.isNotEmpty()) it.text = context
                        .getString(R.string.page_boutique_update_hint)
                        .format(book.updateText)
                }
                // A null cover URL becomes an empty string, which has no w or h, so the ratio
                // falls back to 3:2. A URL carrying w=5&h=7 gives 5:7.
                val uri = Uri.parse(book.cover?.url ?: "")
                val w = uri.getQueryParameter("w").takeIf { !it.isNullOrEmpty() } ?: "3"
                val h = uri.getQueryParameter("h").takeIf { !it.isNullOrEmpty() } ?: "2"


                // Both the ratio and the image load depend on mCoverLayout; without it, the cover
                // is not loaded at all.
                holder.mCoverLayout?.let {
                    it.setAspectRatio(w.toFloat(), h.toFloat())
                    UiUtils.requestManagerOf(context).u(book.cover?.url)
                        .d0(d.f.a.p.p.e.c.c())
                        .U(
                            e()
                                .s(R.drawable.default_cover_horizontal_boutique)
                                .j(R.drawable.default_cover_horizontal_boutique)
                                .c()
                        )
                        .N(holder.cover!!)


                }

                // The read count was filled above, yet these lines hide it and its icon in this
                // cell.
                holder.readNum?.visibility = View.GONE
                holder.readNumImg?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 2 gets the big-cover layout.
        val layout = when (viewType) {
            2 -> R.layout.cat_item_comic_store_grid_2
            4 -> R.layout.cat_item_comic_store_list_big_cover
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
