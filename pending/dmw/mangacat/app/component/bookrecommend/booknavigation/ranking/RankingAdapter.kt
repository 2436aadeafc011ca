/*
 * Binds one ranking row per NavigationBook: cover image, name, intro, read count, a one-based rank
 * number, an optional colored label and a latest-update hint. The rank badge is styled by layout
 * position, so the first three rows get medal backgrounds and later rows a plainer number or none.
 */
package dmw.mangacat.app.component.bookrecommend.booknavigation.ranking

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.common.label.LabelColors
import com.norleren.comic.domain.model.NavigationBook
import dmw.mangacat.app.R
import k.d.d.a.g.c.x1
import kotlin.math.abs
import l.a.b.b.g.j_2

/**
 *BaseQuickAdapter 用于排行榜漫画信息
 */
class RankingAdapter : BaseQuickAdapter<NavigationBook, BaseViewHolder>(R.layout.cat_item_ranking) {

    /**
     * Each part sets the views it touches in both branches, because a recycled holder still shows
     * whatever the previous book left behind.
     */
    override fun convert(helper: BaseViewHolder, book: NavigationBook) {
        x1.c2(helper.itemView.context).u(book.cover?.url).U(d.f.a.t.e().j(R.drawable.default_cover)).N(helper.getView<ImageView>(R.id.ranking_item_cover))
        helper.setVisible(R.id.ranking_item_label, book.label.isNotEmpty())
        helper.setText(R.id.ranking_item_name, book.name)
                .setText(R.id.ranking_item_intro, book.intro)
                .setText(R.id.ranking_item_read_num, book.readNum.toString())
                .setText(R.id.ranking_item_grade, (helper.adapterPosition + 1).toString())
        if (book.label.isNotEmpty()) {
            helper.setVisible(R.id.ranking_item_label, true)
            helper.getView<TextView>(R.id.ranking_item_label).text = book.label
            // The color index is the label's hash modulo the palette size, made non-negative. For
            // example, a hash of -7 with 5 colors gives -7 % 5 = -2, so the index is 2. Equal
            // labels always get the same color.
            j_2.W(helper.getView(R.id.ranking_item_label),
                    LabelColors.colors[abs(book.label.hashCode() % LabelColors.colors.size)], 2)
        } else {
            helper.setVisible(R.id.ranking_item_label, false)
            // Clearing the background stops a recycled row from keeping a previous label's color.
            helper.getView<TextView>(R.id.ranking_item_label).setBackgroundColor(0)
        }
        if (book.latestUpdate.isNotBlank()){
            // Only the first space-separated token is shown, e.g. "Ch.12 Title" fills the hint
            // with "Ch.12". When latestUpdate is blank the hint is cleared.
            val updateInfo = book.latestUpdate.split(" ")
            helper.setText(
                    R.id.ranking_item_episode_count,
                    if (updateInfo.isNotEmpty())
                        String.format(helper.itemView.context.getString(R.string.page_ranking_update_hint), updateInfo[0])
                    else
                        ""
            )
        } else {
            helper.setText(R.id.ranking_item_episode_count, "")
        }
        // Visibility and white text are restored first because the branches below only hide or
        // recolor, and a reused holder may carry those changes from a row at position 10 or later.
        helper.setVisible(R.id.ranking_item_grade, true)
        helper.setTextColor(R.id.ranking_item_grade, Color.parseColor("#FFFFFF"))
        when (helper.layoutPosition) {
            0 ->  helper.setBackgroundRes(R.id.ranking_item_grade, R.drawable.cat_ic_top_one)
            1 -> helper.setBackgroundRes(R.id.ranking_item_grade, R.drawable.cat_ic_top_two)
            2 -> helper.setBackgroundRes(R.id.ranking_item_grade, R.drawable.cat_ic_top_three)
            else -> {
                // Positions 3 to 9 drop the medal background and use gray text, while from
                // position 10 on the number is hidden.
                if(helper.layoutPosition < 10){
                    helper.setBackgroundRes(R.id.ranking_item_grade, 0)
                    helper.setTextColor(R.id.ranking_item_grade, Color.parseColor("#B9B9B9"))
                }else {
                    helper.setVisible(R.id.ranking_item_grade, false)
                }
            }
        }
    }
}
