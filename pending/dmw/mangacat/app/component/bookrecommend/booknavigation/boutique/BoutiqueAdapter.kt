/*
 * Binds each Book to a cat_item_boutique row. It sizes the cover frame from the cover URL's query
 * string, loads the cover with a placeholder, and fills in the name, episode count and read count.
 * The label is shown, with a colour chosen from its hash, only when it is non-empty.
 */
package dmw.mangacat.app.component.bookrecommend.booknavigation.boutique

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.reader.core.ui.label.LabelColors
import app.reader.core.data.model.Book

import dmw.mangacat.app.R

import k.d.d.a.g.c.x1

import kotlin.math.abs

import l.a.b.b.g.j_2

import elritix.io.component.widget.AspectRatioLayout

class BoutiqueAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.cat_item_boutique) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        val coverGroup: AspectRatioLayout = helper.getView(R.id.boutique_item_cover_group)

        val cover: ImageView = helper.getView(R.id.boutique_item_cover)

        val uri = item.cover?.url?.let { Uri.parse(it) }

        // Width and height default to 750 and 411. A cover URL ending in ?w=600&h=300 gives 600 by
        // 300, and one with only w=600 gives 600 by 411, while a non-numeric value makes toFloat
        // throw.
        var w = 750F
        uri?.getQueryParameter("w")?.let {
            w = it.toFloat()
        }

        var h = 411F
        uri?.getQueryParameter("h")?.let {
            h = it.toFloat()
        }

        coverGroup.setAspectRatio(w, h)

        x1.c2(mContext)
            .u(item.cover?.url)
            .U(
                d.f.a.t.e()
                    .j(R.drawable.default_cover_horizontal_boutique)
                    .s(R.drawable.default_cover_horizontal_boutique)
            )
            .N(cover)
        helper.setText(R.id.boutique_item_name, item.name)
        helper.setText(
            R.id.boutique_item_episode_count,
            String.format(helper.itemView.context.getString(R.string.page_boutique_update_hint), item.episodeCount)
        )
        helper.setText(R.id.boutique_item_read_num, item.readNum.toString())


        if (item.label.isNotEmpty()) {
            helper.setVisible(R.id.boutique_item_label, true)
            helper.getView<TextView>(R.id.boutique_item_label).text = item.label
            item.label.hashCode().run {
                // Kotlin's % keeps the dividend's sign, so abs keeps the index in range: a
                // hashCode of -7 with five colours gives -2, then index 2.
                val color = LabelColors.colors[abs(this % LabelColors.colors.size)]
                j_2.W(helper.getView<View>(R.id.boutique_item_label), color, 4)
            }
        } else {
            // Recycled rows may still show a previous item's colour, so the background is reset as
            // well as the label being hidden.
            helper.setVisible(R.id.boutique_item_label, false)
            helper.getView<TextView>(R.id.boutique_item_label).setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
