package dmw.mangacat.app.component.novel.genre

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import d.c.c.a.a
import d.f.a.p.p.e.c
import d.h.a.g.b.GenreItem
import dmw.mangacat.app.R
import k.d.d.a.g.c.x1

class GenreAdapter : BaseQuickAdapter<GenreItem, BaseViewHolder>(R.layout.cat_item_genrenew) {
    override fun convert(helper: BaseViewHolder, item: GenreItem) {

        // Loads the cover into the item image, with default_cover_ing as placeholder and
        // default_cover as the image on error.
        x1.c2(helper.itemView.context).u(item.cover)
                .U(a.f(R.drawable.default_cover_ing).j(R.drawable.default_cover))
                .d0(c.c())
                .N(helper.getView<ImageView>(R.id.item_genre_cover))

    }

}
