/*
 * Renders each GenreItem in the genre grid by loading its cover into item_genre_cover with Glide.
 * A placeholder shows while the image loads, a fallback drawable appears if loading fails, and the
 * image cross-fades in when it arrives.
 */
package dmw.mangacat.app.component.novel.genre

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import d.h.a.g.b.GenreItem
import dmw.mangacat.app.R
import com.bumptech.glide.Glide

class GenreAdapter : BaseQuickAdapter<GenreItem, BaseViewHolder>(R.layout.cat_item_genrenew) {
    override fun convert(helper: BaseViewHolder, item: GenreItem) {

        // Only the cover is bound here. The item's ids and title are read by GenreFragment's tap
        // handler instead.
        Glide.with(helper.itemView.context).load(item.cover)
                .apply(RequestOptions.placeholderOf(R.drawable.default_cover_ing).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.item_genre_cover))

    }

}
