/*
 * Binds `RankBook` items into ranking rows. `convert` fills in the category, word count,
 * description, name and a publishing or finished label, loads the cover through Glide, and marks
 * the top three rows with cup badges based on their layout position. Items are typed `Any?` and
 * cast to `RankBook`. `getItemId` derives ids from the book id and returns 0 for a null item or
 * id. `formatWordCount` shortens counts the same way as in the genre list.
 */
package dmw.mangacat.app.component.novel.rank

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import com.zalratec.comic.domain.model.RankBook

import com.bumptech.glide.Glide as GlideApp

import dmw.mangacat.app.R

import java.text.DecimalFormat

class NovelRankListAdapter :

    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.cat_item_ranking_book) {
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as RankBook?
        return item?.id?.toLong() ?: 0
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // The cast throws for any item that is not a `RankBook`. Line breaks are stripped from the
        // trimmed description.
        var data = item as RankBook

        helper.setText(R.id.ranking_item_book_category, data.category)
            .setText(
                R.id.ranking_item_book_words,
                String.format(
                    mContext.getString(R.string.detail_word_count),
                    formatWordCount(data.wordCount, mContext)
                )
            )
            .setText(R.id.ranking_item_book_desc, data.desc.trim().replace("\n", "", true))
            .setText(R.id.ranking_item_book_name, data.name)

        // State 1 shows the publishing label and state 2 the finished label in the second words
        // view; other states set nothing here.
        when (data.state) {
            1 -> helper.setText(
                R.id.ranking_item_book_words2,
                mContext.getText(R.string.book_publishing_briefness)
            )
            2 -> helper.setText(
                R.id.ranking_item_book_words2,
                mContext.getText(R.string.book_finished_briefness)
            )
        }

        // A placeholder shows while the cover loads and the error drawable shows on failure, which
        // also covers a null url since no fallback is set.
        GlideApp.with(helper.getView<ImageView>(R.id.ranking_item_book_cover).context)
            .load(data.cover?.url)
            .apply(
                RequestOptions().apply {
                    placeholder(R.drawable.default_cover_ing)
                    error(R.drawable.default_cover)
                })
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.ranking_item_book_cover))

        // Only the first three positions show a cup badge
        helper.setGone(R.id.ranking_item_book_rank_num, true)
        // Badge choice follows `layoutPosition`: rows 0, 1 and 2 get cups 1, 2 and 3, and any
        // later row hides the badge view.
        when (helper.layoutPosition) {
            0 -> helper.setBackgroundRes(
                R.id.ranking_item_book_rank_num,
                R.drawable.ranking_book_cup_1
            )
            1 -> helper.setBackgroundRes(
                R.id.ranking_item_book_rank_num,
                R.drawable.ranking_book_cup_2
            )
            2 -> helper.setBackgroundRes(
                R.id.ranking_item_book_rank_num,
                R.drawable.ranking_book_cup_3
            )
            else -> helper.setGone(R.id.ranking_item_book_rank_num, false)
        }

    }

    /**
     * For example, 1500 becomes 1.5 with the thousand unit, 25000 becomes 2.5 with the
     * ten-thousand unit, and 850 stays "850" with no unit.
     */
    fun formatWordCount(count: Int, context: Context): String {
        val data: Float
        val unit: String
        if (count >= 10000) {
            data = count / 10000f
            unit = context.getString(R.string.word_count_ten_thousand)
        } else if (count >= 1000) {
            data = count / 1000f
            unit = context.getString(R.string.word_count_thousand)
        } else {
            data = count.toFloat()
            unit = ""
        }
        var word = DecimalFormat("####.#").format(data)
        // Drop a trailing ".0" left by the formatter
        return word.replaceFirst("\\.[0]+$".toRegex(), "") + unit
    }

}
