/*
 * Binds each row of a ranked book list. The cover loads with a placeholder while loading and a
 * fallback drawable on error. Name, description and popularity are written as text, and the row's
 * position becomes a rank label whose background marks the first three places. The update hint
 * uses the first space-separated part of the last-chapter time. Up to two labels are shown, each
 * tinted with a color picked from its text, after both label views are reset on every bind.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.navigation

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.LabelColors
import com.norleren.comic.domain.model.NavigationBook
import dmw.mangacat.app.R
import k.d.d.a.g.c.x1
import kotlin.math.abs
import l.a.b.b.g.j_2

class BookNavigationAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_navigation) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, so every item in this adapter must be a NavigationBook; any other
        // type makes this cast throw ClassCastException.
        item as NavigationBook

        x1.c2(helper.itemView.context)
            .load(item.cover?.url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover_ing)
                    .error(R.drawable.default_cover)
            )
            .into(helper.getView<ImageView>(R.id.navigation_item_cover))

        helper.setText(R.id.navigation_item_name, item.name)
            .setText(R.id.navigation_item_intro, item.desc)
            .setText(R.id.navigation_item_read_num, item.popularity.toString())
            .setText(R.id.navigation_item_grade, java.lang.String.format("NO.%d", helper.adapterPosition + 1))
            .setGone(R.id.navigation_item_hot_number_image, item.popularity > 0)

        if (item.lastChapterUpdateTime.isNotBlank()) {
            // Only the part before the first space goes into the hint; a value "A B" is formatted
            // with "A".
            val split = item.lastChapterUpdateTime.split(" ")

            helper.setText(
                R.id.navigation_item_episode_count, when {
                    split.isNotEmpty() -> String.format(
                        helper.itemView.context.getString(R.string.page_ranking_update_hint),
                        split[0]
                    )
                    else -> ""
                }
            )
        }

        val position = helper.adapterPosition

        // Positions 0, 1 and 2 each get their own color, and every later position shares the grey
        // one.
        helper.setBackgroundColor(
            R.id.navigation_item_grade, when (position) {
                0 -> Color.parseColor("#FF83A9")
                1 -> Color.parseColor("#EFE518")
                2 -> Color.parseColor("#75DEA1")
                else -> Color.parseColor("#BDBDBD")
            }
        )

        // 处理标签组：
        // 1. 标签group默认隐藏
        // 2. 单个标签默认隐藏
        // 3. 只有根据标签内容判断是否显示
        // 4. 只要有一个标签显示了，那标签group就显示
        helper.getView<View>(R.id.navigation_label_group).visibility = View.GONE
        // Both labels start hidden on every bind, so a recycled row that showed labels for another
        // book hides them unless this item has its own.
        helper.setGone(R.id.navigation_item_label, false)
        helper.setGone(R.id.navigation_item_label_two, false)

        if (item.mainLabel.isEmpty() && item.subLabel.isEmpty()) {
            helper.getView<View>(R.id.navigation_label_group).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.navigation_label_group).visibility = View.VISIBLE

            // 处理标签1
            if (item.mainLabel.isNotEmpty()) {
                helper.setGone(R.id.navigation_item_label, true)
                helper.getView<TextView>(R.id.navigation_item_label).text = item.mainLabel

                // the label's background color is picked from the label text's hash
                j_2.W(
                    helper.getView<View>(R.id.navigation_item_label),
                    LabelColors.colors[abs(item.mainLabel.hashCode() % LabelColors.colors.size)],
                    2
                )
            }

            // 处理标签2
            if (item.subLabel.isNotEmpty()) {
                helper.setGone(R.id.navigation_item_label_two, true)
                helper.getView<TextView>(R.id.navigation_item_label_two).text = item.subLabel
                // As for the first label, the remainder is taken before abs, which keeps the index
                // between 0 and colors.size - 1 even for negative hashes: a hash of -7 with 5
                // colors gives -7 % 5 = -2, so the index is 2. The same label text always gets the
                // same color.
                j_2.W(
                    helper.getView<View>(R.id.navigation_item_label_two),
                    LabelColors.colors[abs(item.subLabel.hashCode() % LabelColors.colors.size)],
                    2
                )
            }
        }
    }
}
