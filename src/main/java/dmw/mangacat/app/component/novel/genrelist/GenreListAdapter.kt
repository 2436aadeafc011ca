/*
 * Binds `SearchBook` items into the book rows of a `BaseQuickAdapter` list. `convert` fills in the
 * name, trimmed description, category tag, publishing state, and formatted word and read counts,
 * and loads the cover through Glide. Items arrive typed as `Any?` and are cast to `SearchBook`, so
 * the list must hold only that type. `formatWordCount` shortens large counts into units for both
 * the word-count and read-count fields, and `getItemId` supplies ids from the book id.
 */
package dmw.mangacat.app.component.novel.genrelist

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import com.zalratec.comic.domain.model.SearchBook

import com.bumptech.glide.Glide as GlideApp

import dmw.mangacat.app.R

import java.text.DecimalFormat
import java.util.regex.Pattern

class GenreListAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.cat_store_item_book_tuijian_2){

    override fun convert(helper: BaseViewHolder, item: Any?) {

        // The cast throws if an item is not a `SearchBook`. The description has its line breaks
        // removed after trimming.
        var data = item as SearchBook;
        helper
            .setText(
                R.id.store_item_book_words, String.format(
                    mContext.getString(R.string.detail_word_count),
                    formatWordCount(data.wordCount, mContext)
                )
            )
            .setText(R.id.genre_item_book_desc, data.desc.trim().replace("\n", "", true))
            .setText(R.id.genre_item_book_name, data.name)

        val tvTag = helper.getView<TextView>(R.id.genre_item_book_category)
        val tvState = helper.getView<TextView>(R.id.bookState)

        helper.setText(R.id.ranking_item_read_num, formatWordCount(data.readCount, mContext))

        // Purely numeric or empty categories fall back to the default tag
        tvTag.text = if (Pattern.compile("[0-9]*").matcher(data.category)
                .matches() || data.category.isBlank() || data.category.isEmpty()
        ) mContext.getString(R.string.store_default_tag) else data.category

        // Any other state clears the state text.
        when (data.state) {
            // State 1 shows the publishing label and state 2 the finished label.
            1 -> helper.setText(
                R.id.bookState,
                mContext.getText(R.string.book_publishing_briefness)
            )

            2 -> helper.setText(
                R.id.bookState,
                mContext.getText(R.string.book_finished_briefness)
            )

            else -> helper.setText(R.id.bookState, "")

        }

        // A placeholder shows while the cover loads and the error drawable shows on failure. Since
        // no fallback is set, a null cover url also shows the error drawable.
        GlideApp.with(helper.getView<ImageView>(R.id.genre_item_book_cover).context)
            .load(data.cover?.url)
            .apply(
                RequestOptions().apply {
                    placeholder(R.drawable.default_cover_ing)
                    error(R.drawable.default_cover)
                })
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.genre_item_book_cover))
    }

    /**
     * A null item or a null id yields 0.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as SearchBook?
        return item?.id?.toLong() ?: 0
    }

    /**
     * Counts of 10000 and up are divided by 10000, and counts of 1000 and up by 1000, with the
     * matching unit string appended. Smaller counts stay as they are. For example, 12345 gives
     * 1.2345, which is formatted to one decimal as "1.2" plus the ten-thousand unit, and 999 gives
     * "999".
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
