/*
 * Renders one book in a ranking carousel: cover, title, view count, score, subclass name and a
 * position badge whose look depends on the zero-based rank. Epoxy sets rank and the callback
 * props, then calls bind. Bind also reads book, so book must be assigned before bind or the
 * lateinit access throws.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.binding.BookRankingSmallItemBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.ItemSensorData
import dmw.mangacat.app.R
import image.BookCoverTransform
import listener.ItemListener
import app.model.Book
import app.model.StoreRecommend

@ModelView(
    autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT
)
internal class BookRankingSmallItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_trending_item_book, this, false)
        addView(view)
        BookRankingSmallItemBinding.bind(view)
    }

    lateinit var recommend: StoreRecommend

    lateinit var book: Book

    @JvmField
    @ModelProp
    var rank = DEFAULT_INDEX

    lateinit var sensorData: ItemSensorData

    @CallbackProp
    var listener: ItemListener? = null

    @ModelProp
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @ModelProp
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @AfterPropsSet
    fun bind() {
        with(binding) {
            Glide.with(cover)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(BookCoverTransform.create())
                .into(cover)
            title.text = book.name
            // The view count is hidden only for the exact string "0". isInvisible keeps the view's
            // space, so the layout does not shift.
            totalPv.isInvisible = book.totalPv == "0"
            totalPv.text = book.totalPv
            // The negated comparison hides a NaN score as well as zero and negative scores.
            score.isInvisible = !(book.score > 0)
            score.setTextColor(
                when (this@BookRankingSmallItem.rank) {
                    0, 1, 2 -> {
                        Color.parseColor("#FFFF9200")
                    }

                    else -> {
                        Color.parseColor("#FFA3A1A6")
                    }
                }
            )
            // The score is shown with one decimal in the default locale, so 7.86 becomes "7.9".
            score.text = String.format("%.1f", book.score)
            sort.text = book.subclassName
            // Rank is zero-based, so rank 2 shows "3" with the third badge and rank 3 shows "4"
            // over the generic background.
            rank.text = (this@BookRankingSmallItem.rank + 1).toString()
            rank.setBackgroundResource(
                when (this@BookRankingSmallItem.rank) {
                    0 -> R.drawable.ic_item_ranking_book_1
                    1 -> R.drawable.ic_item_ranking_book_2
                    2 -> R.drawable.ic_item_ranking_book_3
                    else -> R.drawable.bg_rank_solid_33020103_left6_right18
                }
            )

            this@BookRankingSmallItem.setOnClickListener {
                listener?.onItemClicked(it)
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
