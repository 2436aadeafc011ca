/*
 * Shows a ranking list inside a nested-scroll host view, and its inner Adapter turns each Book
 * into a ranked row. Each row loads its cover through Glide, then sets the title, score, subclass
 * name, rank number and page-view count in one chained call on the view holder. The adapter
 * position drives both the rank shown and the styling. The first three rows get their own rank
 * badges and score colour, while every later row shares one badge and one colour.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.Book
import elritix.io.component.widget.NestedScrollableHost
import imageloading.K

abstract class RankingRecommendItem protected constructor(
    context: Context,
) : NestedScrollableHost(context, null) {

    /**
     * Created only on first access, not when the view is constructed.
     */
    private val itemTouchListener by lazy { RankItemClickListener() }

    class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: Book) {
            helper.getView<ImageView>(R.id.item_book_iv).let {
                // A null cover leaves the load target null, so Glide falls back to the error
                // drawable rather than the placeholder.
                Glide.with(it).load(item.cover?.vert)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
                    .K(CoverImageTransform.create())
                    .into(it)
            }
            // The score text is always written, even when the view is hidden because the score is
            // 0 or below, and "%.1f" rounds to one decimal, so 7.46 shows as "7.5". The page-view
            // count is hidden only when it equals "0" exactly.
            helper.setText(R.id.item_book_title, item.name)
                .setVisible(R.id.item_book_score, item.score > 0)
                .setText(
                    R.id.item_book_score,
                    "%.1f".format(item.score)
                )
                .setText(R.id.item_book_sort, item.subclassName)
                .setText(
                    R.id.item_book_rank,
                    (helper.bindingAdapterPosition + 1).toString()
                )
                .setVisible(R.id.tv_total_pv, item.totalPv != "0")
                .setText(R.id.tv_total_pv, item.totalPv)
                .setBackgroundRes(
                    R.id.item_book_rank, when (helper.bindingAdapterPosition) {
                        // Positions 0, 1 and 2 (shown as ranks 1 to 3) each get their own badge,
                        // and position 3 onward falls back to one shared background.
                        0 -> R.drawable.ic_item_ranking_book_1
                        1 -> R.drawable.ic_item_ranking_book_2
                        2 -> R.drawable.ic_item_ranking_book_3
                        else -> R.drawable.bg_rank_solid_33020103_left6_right18
                    }
                )
                .setTextColor(
                    R.id.item_book_score, when (helper.bindingAdapterPosition) {
                        // The same three top positions share one score colour, and all other rows
                        // use a second colour.
                        0, 1, 2 -> {
                            Color.parseColor("#FFFF9200")
                        }

                        else -> {
                            Color.parseColor("#FFA3A1A6")
                        }
                    }
                )
        }
    }

}
