/*
 * Fills a one-column vlayout grid with book cards taken from the mutable items list. Each card
 * shows the cover, the name, a cleaned intro, a tag label, the episode count and a shortened read
 * count. onCreateViewHolder inflates the card layout into a MoreFreeManhuaHolder, and
 * onBindViewHolder fills it from items at the given position. getItemCount and getItemId read the
 * same list, so the list must be changed before the grid is notified. Each bound card gets a fresh
 * click listener that carries its book.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.norleren.comic.app.component.accountcenter.vip.more.MoreFreeManhuaHolder

import comic.base.app.data.model.Book
import comic.base.app.ui.component.account.center.vip.free.ItemClickListener

import dmw.mangacat.app.R

import java.text.DecimalFormat
import java.util.regex.Pattern

import core.ui.kit.android.view.utils.UiUtils

class TypeListMoreManhuaAdapter : StoreTypeAdapterManhua() {

    /**
     * Backing list for every count, id and bind; adapter positions index straight into it.
     */
    var items = mutableListOf<Book>()

    // Every item occupies a single span
    class SingleSpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {
        // The grid has one column, so a span of 1 gives each book its own full-width row.
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(1)
        val offset = UiUtils.dpToPx(8f).toInt()
        val itemSpace = UiUtils.dpToPx(8f).toInt()
        // Adds 8dp of padding on every side; marginRight adds another 8dp outside the right edge.
        gridLayoutHelper.setPadding(offset, offset, offset, offset)
        gridLayoutHelper.hGap = itemSpace
        gridLayoutHelper.vGap = itemSpace
        // No aspect ratio is set, so each row takes the height of its item layout.
        gridLayoutHelper.setAspectRatio(Float.NaN)
        gridLayoutHelper.marginRight = offset
        gridLayoutHelper.isAutoExpand = false
        gridLayoutHelper.spanSizeLookup = TypeListMoreManhuaAdapter.SingleSpanSizeLookup()
        // -1 is the ARGB int for opaque white, painted behind the whole grid section.
        gridLayoutHelper.setBgColor(-1)
        return gridLayoutHelper
    }

    override fun getItemId(position: Int): Long {
        // Uses the book's own id, so the id follows the book rather than its position.
        return items[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moreFreeManhuaHolder = holder as MoreFreeManhuaHolder
        val context = moreFreeManhuaHolder.itemView.context

        val book = items?.get(position) ?: return
        moreFreeManhuaHolder.nameText.text = book.name
        UiUtils
            .glideWith(context)
            .load(book.cover?.url ?: "")
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover_ing)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(moreFreeManhuaHolder.coverImage)

        val desc = book.intro
        // Trims leading and trailing spaces and control characters, then deletes inner line feeds
        // so the intro reads as one run of text.
        val content = desc.trim { it <= ' ' }.replace("\n", "")
        moreFreeManhuaHolder.introText.text = content

        var defLabel = book.tag
        // The pattern also matches an empty string, so a tag made only of digits, or a blank tag,
        // is replaced with the default store tag.
        if (Pattern.compile("[0-9]*").matcher(defLabel).matches() || book.tag.isBlank() || book.tag.isEmpty()) {
            defLabel = context.getString(R.string.store_default_tag)
        }
        moreFreeManhuaHolder.labelText.text = defLabel
        // The episode count is put into the localized update hint.
        moreFreeManhuaHolder.episodeCountText.text = String.format(context.getString(R.string.page_ranking_update_hint), book.episodes)

        val unit: String
        val num: Float
        // Chooses the unit by size: 12345 becomes 1.2345 with the ten-thousand unit, 1500 becomes
        // 1.5 with the thousand unit, and 999 stays 999 with no unit.
        if (book.readNum >= 10000) {
            unit = context.getString(R.string.word_count_ten_thousand)
            num = book.readNum.toFloat() / 10000f
        } else if (book.readNum < 1000) {
            unit = ""
            num = book.readNum.toFloat()
        } else {
            unit = context.getString(R.string.word_count_thousand)
            num = book.readNum.toFloat() / 1000f
        }
        val pattern = "####.#"
        val df = DecimalFormat(pattern)
        // Keeps at most one decimal, so 1.2345 formats as "1.2", and a whole value such as 20000 /
        // 10000 = 2.0 prints as "2".
        var s = df.format(num.toDouble())
        // Strips a trailing dot followed only by zeros, in case the formatted text ends that way.
        s = s.replaceFirst("\\.[0]+$".toRegex(), "")

        moreFreeManhuaHolder.readNumText.text = s + unit
        moreFreeManhuaHolder.hotNumberImage.setBackgroundResource(R.drawable.hot_read_img)

        // Set on every bind so that a recycled card always carries the book it now shows.
        moreFreeManhuaHolder.itemView.setOnClickListener(ItemClickListener(this, book))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cat_item_more_free_manhua2, parent, false)
        // Makes the whole card take touches, so the click listener set in onBindViewHolder
        // receives them.
        itemView.isClickable = true
        return MoreFreeManhuaHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

}
