/*
 * Binds each Book to an item_ranking row: cover image, name, intro, read count, episode text and a
 * rank badge, plus an optional styled label. Rank and badge colour come from the row's adapter
 * position, so list order defines the ranking.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.ranking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.LabelStyles
import com.norleren.comic.app.util.ViewLabeler
import com.norleren.comic.domain.model.Book
import dmw.mangacat.app.R
import elritix.io.component.graphic.ImageLoader

class RankingAdapter : BaseQuickAdapter<Book>(R.layout.item_ranking) {
    override fun convert(helper: BaseViewHolder, book: Book) {
        ImageLoader.getInstance(helper.itemView.context).load(book.cover)
                .apply(RequestOptions().a(R.drawable.default_cover).b(R.drawable.default_cover))
                .into(helper.getView<ImageView>(R.id.ranking_item_cover))

        // The badge shows the zero-based adapter position plus one, so the top row reads NO.1.
        helper.setVisible(R.id.ranking_item_label, book.label.isNotEmpty())
                .setText(R.id.ranking_item_name, book.name)
                .setText(R.id.ranking_item_intro, book.intro)
                .setText(R.id.ranking_item_read_num, book.readCount.toString())
                .setText(R.id.ranking_item_grade, String.format("NO.%d", helper.adapterPosition + 1))

        // An empty label hides the view and resets its background to transparent, so a recycled
        // row keeps no style from an earlier book.
        if (book.label.isNotEmpty()) {
            helper.setGone(R.id.ranking_item_label, true)
            (helper.getView<View>(R.id.ranking_item_label) as TextView).text = book.label
            ViewLabeler.setViewStyle(helper.getView(R.id.ranking_item_label), LabelStyles.getStyle(book.label), 2)
        } else {
            helper.setGone(R.id.ranking_item_label, false)
            helper.getView<TextView>(R.id.ranking_item_label).setBackgroundColor(0)
        }

        // Only a positive count is shown, e.g. 12 gives "更新至12话"; zero or less leaves the text
        // empty.
        helper.setText(R.id.ranking_item_episode_count,
                if (book.episodeCount > 0) String.format("更新至%s话", book.episodeCount) else "")

        // Positions 0 to 2 get their own colours and every later row is grey. The badge background
        // is mutated first so that tinting one row does not tint other rows sharing that drawable,
        // and it must be a GradientDrawable or the cast fails.
        val colorString = when (helper.adapterPosition) {
            0 -> "#FF83A9"
            1 -> "#EFE518"
            2 -> "#75DEA1"
            else -> "#BDBDBD"
        }
        (helper.getView<View>(R.id.ranking_item_grade).background.mutate() as GradientDrawable).setColor(Color.parseColor(colorString))
    }
}
