/*
 * Shows a recommended-books section: a title row at position 0 followed by one row per entry in
 * books. Its layout helper takes a SpanSizeLookup bound to that same helper. The caller fills
 * books, title and index; index identifies this section when onItemClick reports a tap together
 * with the book's position in books. An empty books list hides the section, title included.
 */
package dmw.mangacat.app.component.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

import d.b.a.a.a
import d.b.a.a.l.g
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import core.domain.data.model.entity.Book

import dmw.mangacat.app.R

import base.ui.view.util.common.ext.dp
import com.bumptech.glide.Glide

class RecommendAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun d(): a {
        // Builds the helper with argument 3 and gives it a SpanSizeLookup that refers back to the
        // same helper instance.
        return g(3).also {
            it.D(SpanSizeLookup(it))
            it.u = false
            it.C(8f.dp().toInt())
            it.E(4f.dp().toInt())
            it.g = 8f.dp().toInt()
            it.h = 8f.dp().toInt()
            it.j = 16f.dp().toInt()
        }
    }

    /**
     * Read directly by getItemCount and onBindViewHolder, so the caller must refresh the adapter
     * after changing it.
     */
    val books = mutableListOf<Book>()
    var title: String = ""

    /**
     * Sent as the first argument of onItemClick, letting one listener tell several recommendation
     * sections apart.
     */
    var index = 0

    var onItemClick: ((position: Int, itemIndex: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 2 //title
        }
        return 5 //book
    }

    override fun getItemCount(): Int {
        if (books.isEmpty()) {
            return 0
        }
        // One extra row for the title, e.g. 6 books give 7 rows.
        return books.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            return TitleHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.mhm_welfare_item_title,
                    parent,
                    false
                )
            )
        }
        return BookHolder(
            LayoutInflater.from(context).inflate(
                R.layout.mhm_welfare_item_book,
                parent, false
            )
        ).apply {
            itemView.setOnClickListener {
                // The book index is stored at bind time, so a reused holder reports its current
                // row.
                onItemClick?.invoke(index, bookIndex)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            holder.titleText.text = title
        } else if (holder is BookHolder) {
            // Row positions are shifted by the title row: position 1 maps to books[0].
            val book = books[position - 1]
            holder.bookIndex = position - 1

            holder.nameText.text = book.name
            // Shows the placeholder while loading and the default cover if the load fails.
            Glide.with(holder.coverImage).load(book.cover?.url ?: "")
                .placeholder(R.drawable.default_cover_ing)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.coverImage)
        }
    }

    inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.welfare_title)!!
    }

    inner class BookHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.welfare_item_book_name)!!
        val coverImage: ImageView = itemView.findViewById(R.id.welfare_item_book_cover)!!
        /**
         * Rewritten on each bind and read by the click listener set at creation.
         */
        var bookIndex = 0
    }
}
