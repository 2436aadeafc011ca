/*
 * Shows one image cell per topic from the list given at construction. Each cell has view type 6
 * and the cat_store_item_book_streamer layout, and only the topic's image is bound into it.
 * setData ignores its books, so the cells never change after construction.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.common.ui.view.ext.util.UiUtils
import core.domain.data.model.entity.Book
import core.domain.data.model.entity.Topic
import d.b.a.a.l.i
import d.f.a.p.n.k_2
import d.f.a.t.e
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

class TypeStreamerAdapter(private val topics: List<Topic>) :
    StoreTypeAdapter() {
    override fun setData(books: List<Book>) {}

    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun createLayout(): d.b.a.a.a {
        return i().apply {
            c = UiUtils.dpToPx(20)
            d_4 = UiUtils.dpToPx(20)
        }
    }

    /**
     * One cell per topic, so an empty topic list yields no cells.
     */
    override fun getItemCount(): Int = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView =
            inflater.inflate(R.layout.cat_store_item_book_streamer, parent, false).apply {
                isClickable = true
            }
        return BookHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as BookHolder

        val context = bookHolder.itemView.context
        val topic = topics[position]

        // Both drawables in the request options are default_cover_horizontal, unlike the
        // default_cover_ing and default_cover pair the book adapters pass.
        UiUtils.glide(context)
            .u(topic.image)
            .d0(d.f.a.p.p.e.c.c())
            .U(e().s(R.drawable.default_cover_horizontal).j(R.drawable.default_cover_horizontal))
            .X(k_2.c_3)
            .N(bookHolder.cover!!)
    }
}
