/*
 * Shows a fixed list of topics, each bound with a description, a title and an image from
 * topic.image. Every position has view type 4 and inflates one layout. The topics come in through
 * the constructor, and getItemCount and onBindViewHolder read only that list. The span lookup
 * returns 1 for every position.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import d.b.a.a.a
import d.b.a.a.l.g
import d.f.a.p.n.k_2
import d.f.a.t.e
import common.data.remote.model.entity.Book
import common.data.remote.model.entity.Topic

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter

import common.core.android.ui.util.view.UiUtils

class TypeTopicAdapter(val topics: List<Topic>) : StoreTypeAdapter() {

    /**
     * Returns 1 whatever the position, so every topic gets the same span value.
     */
    class TopicSpanSizeLookup internal constructor() : g.b() {
        override fun c(position: Int): Int {
            return 1
        }
    }

    override fun createLayoutHelper(): a {
        val gridLayoutHelper1: g = g(2)
        gridLayoutHelper1.D(TopicSpanSizeLookup())
        gridLayoutHelper1.u = false
        val spaceV = UiUtils.dpToPx(9)
        // Both w and x get the same value, clamped at 0 so a negative result from dpToPx is never
        // assigned.
        gridLayoutHelper1.w = if (spaceV < 0) 0 else spaceV
        gridLayoutHelper1.x = if (spaceV < 0) 0 else spaceV
        gridLayoutHelper1.c = UiUtils.dpToPx(14)
        gridLayoutHelper1.d_4 = UiUtils.dpToPx(14)
        return gridLayoutHelper1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookHolder
        val context = holder.itemView.context
        val topic = topics[position]
        holder.desc?.text = topic.desc
        holder.groupTitle?.text = topic.title
        // The request loads topic.image into holder.cover, and the !! throws if the topic layout
        // has no cover view.
        UiUtils.glideWith(context)
            .u(topic.image)
            .d0(d.f.a.p.p.e.c.c())
            .U(e().s(R.drawable.default_cover).j(R.drawable.default_cover))
            .X(k_2.c_3)
            .N(holder.cover!!)
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cat_store_item_book_topic, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun setData(books: List<Book>) {
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun getItemViewType(position: Int): Int {
        return 4
    }
}
