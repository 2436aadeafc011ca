/*
 * A FrameLayout that shows a book's score, a rating bar and a comment-count line from
 * bookDetailScoreInfo. The value must be set before bindScoreInfo runs. The score area and the
 * comment-count line each get a DetailCommentAddItemClickListener built from this item, told apart
 * by the index 0 or 1.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.binding.BookDetailScoreBinding
import app.model.BookDetailScoreInfo
import dmw.mangacat.app.R

class DetailCommentAddItem(context: Context) : FrameLayout(context, null, 0) {

    companion object{
        const val ZERO_VALUE = 0
    }

    lateinit var bookDetailScoreInfo: BookDetailScoreInfo

    var listener: (()->Unit)? =  null

    var commentlistener: (()->Unit)? = null

    private val binding by lazy {
        BookDetailScoreBinding.bind(LayoutInflater.from(context).inflate(R.layout.detail_add_a_comment, this, false).also {
            addView(it)
        })
    }

    fun bindScoreInfo() {
        // A positive score is shown bold at 22sp with one decimal; 4.25 becomes "4.3". The unit
        // label is shown only when its text is non-empty.
        if (bookDetailScoreInfo.bookScore > ZERO_VALUE) {
            binding.commentScoreUnit.isVisible = binding.commentScoreUnit.text.isNotEmpty()
            binding.commentScore.text = String.format("%.1f", bookDetailScoreInfo.bookScore)
            binding.commentScore.setTextSize(22f)
            binding.commentScore.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.commentScore.text = context.resources.getString(R.string.detail_no_score)
            binding.commentScoreUnit.isVisible = false
            // The no-score text drops to 16sp when it is longer than 14 characters, and is 18sp
            // otherwise.
            if (binding.commentScore.text.length > 14) {
                binding.commentScore.setTextSize(16f)
            } else {
                binding.commentScore.setTextSize(18f)
            }
            binding.commentScore.setTypeface(Typeface.DEFAULT)
        }
        // Comment-count bands: 0 or fewer gives the no-comments string, 1 to 49 gives a fixed
        // string without the number, and 50 or more formats the count; 120 inserts "120".
        binding.commentPeoples.text = when {
            bookDetailScoreInfo.commentNum <= ZERO_VALUE -> {
                context.resources.getString(R.string.detail_no_comments)
            }
            //评论小于50条
            bookDetailScoreInfo.commentNum < 50 -> {
                context.resources.getString(R.string.detail_commentnum_less50)
            }
            else -> {
                context.resources.getString(R.string.detail_commentnum_info).format(bookDetailScoreInfo.commentNum.toString())
            }
        }
        // The rating bar shows the target only when isScore is set, otherwise 0.
        binding.bookDetailRating.rating = if (bookDetailScoreInfo.scoreBean.isScore) {
            bookDetailScoreInfo.scoreBean.target.toFloat()
        } else {
            0f
        }
        // Both views share one listener class, with index 0 for the score area and 1 for the
        // comment count.
        binding.rightScore.setOnClickListener(DetailCommentAddItemClickListener(this, 0))
        binding.commentPeoples.setOnClickListener(DetailCommentAddItemClickListener(this, 1))
    }

}
