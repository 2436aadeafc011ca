/*
 * Shows a section's topics together in one banner view, taken from the Banner passed at
 * construction. setData ignores the books it receives, so the content never changes after
 * construction. getItemCount decides whether the row exists at all, and onBindViewHolder hands
 * every topic to the single banner view.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.ui.kit.android.view.utils.UiUtils
import core.domain.data.model.entity.Banner
import core.domain.data.model.entity.Book
import core.domain.data.model.entity.Topic
import d.b.a.a.l.k_2
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter
import repository.UserInfoRepository
import elritix.io.component.widget.BannerView

class TypeBannerAdapter(private val banner: Banner, private val mRouter: UserInfoRepository) :
    StoreTypeAdapter() {

    override fun createLayout(): d.b.a.a.a {
        return k_2().apply {
            val innerMargin = UiUtils.dpToPxFloat(8f).toInt()
            val outerMargin = UiUtils.dpToPxFloat(6f).toInt()
            j = innerMargin
            m = -1
            s(innerMargin * 2, outerMargin, innerMargin * 2, outerMargin)
        }
    }

    override fun setData(books: List<Book>) {}

    /**
     * Every topic goes into one banner view, so the count is 1 whenever any topic exists, and an
     * empty topic list hides the section with 0.
     */
    override fun getItemCount(): Int = if (banner.topics.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cat_home_recommend_banner, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as BookHolder

        val context = bookHolder.itemView.context
        // The click listener indexes this same wrapped list with the id it receives, so ids line
        // up with the order of banner.topics.
        val topics = banner.topics.map { TopicBannerItem(it) }

        bookHolder.bannerView?.updateData<Any>(topics)
        bookHolder.bannerView?.setOnItemClickListener(BannerView.OnItemClickListener { id: Int ->
            val item = topics[id]
            if (item is TopicBannerItem) {
            }
        })
    }

    /**
     * Adapts a Topic to the banner's item contract: the topic's image supplies the picture, and
     * the Topic itself is returned as the item.
     */
    inner class TopicBannerItem(val topic: Topic) : BannerView.BannerItem {
        override fun imageUrl(): String = topic.image
        override fun getItem(): Any = topic
    }
}
