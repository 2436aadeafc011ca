/*
 * Shows a star rating with a matching emoji and a submit button for one book, backed by a
 * ScoreViewModel. setViewModel subscribes to two streams, one with the loaded score and one with
 * submit results, then asks for the score of the current bookId, so setBookId must come first.
 * Rating changes swap the emoji, enable submit and notify the score listener. Submit taps are
 * throttled and go through submitScore, which only calls the view model when at least one star is
 * set.
 */
package com.belvenix.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.book.dao.AppUtils
import app.binding.ScoreViewBinding
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import resource.ErrorState2
import resource.SuccessState
import schedulers.SchedulerProvider
import app.util.MiscUtils

class ScoreView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * Each entry's score equals its ordinal plus one, so a rating is mapped with rating.toInt() -
     * 1: for example, 3.0 gives index 2 (GENERAL), and 2.5 truncates to 2 (BAD).
     */
    enum class Score(val score: Int, @DrawableRes val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love)
    }

    /**
     * Set only by setViewModel; a submit before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: ScoreViewModel

    fun setViewModel(viewModel: ScoreViewModel) {
        mViewModel = viewModel
        mViewModel.observeScore()
            .observeOn(SchedulerProvider.ioToMain())
            .subscribe(Consumer {
                // Only a success makes the view visible; other states leave visibility as it was.
                if (it.loadStatus == SuccessState) {
                    visibility = View.VISIBLE
                    // A success without data shows the view but keeps the current rating.
                    it.second?.let { data ->
                        binding.storyDevelopmentRating.rating = data.scoreInfo.score
                        val emoji = binding.storyDevelopmentEmoji
                        // A zero rating has no emoji, so the emoji is hidden rather than indexed
                        // at -1.
                        if (binding.storyDevelopmentRating.rating > 0.0) {
                            emoji.setImageResource(Score.values()[binding.storyDevelopmentRating.rating.toInt() - 1].iconRes)
                            emoji.visibility = View.VISIBLE
                        } else {
                            emoji.visibility = View.GONE
                        }
                    }
                }
            })
        // Each submit result hides the view, shows a toast or reaches the submit listener.
        mViewModel.searchSubject
            .observeOn(SchedulerProvider.ioToMain())
            .subscribe(Consumer {
                // States other than success and ErrorState2 are ignored.
                when (val loadStatus = it.loadStatus) {
                    SuccessState -> {
                        if (submitAutoGone) {
                            visibility = View.GONE
                        }
                        submitListener?.onSuccess()
                    }
                    is ErrorState2 -> {
                        val errorHint = AppUtils.getErrorHint(context, loadStatus.errorMsg, loadStatus.code)
                        ToastUtils.showToast(context, errorHint)
                        submitListener?.onError()
                    }
                }
            })
        // Uses bookId as it is now, which is 0 unless setBookId ran earlier.
        mViewModel.searchScore(bookId)
    }

    private var bookId: Int = 0

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    /**
     * Defaults to a no-op so the listener can be invoked without a null check.
     */
    private var mScoreChangeListener: (bookId: Int, score: Int) -> Unit = { _, _ -> }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        mScoreChangeListener = listener
    }

    /**
     * Inflated without a parent; init attaches the root to this layout.
     */
    val binding: ScoreViewBinding = ScoreViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.book_detail_score_view_layout, null, false))

    private var submitListener: BookDetailMarker? = null

    fun setOnSubmitListener(listener: BookDetailMarker) {
        submitListener = listener
    }

    /**
     * The initializer does not run the setter, so the button starts with the layout's own
     * visibility until this is assigned.
     */
    var showSubmitButton: Boolean = false
        set(value) {
            binding.submit.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            field = value
        }

    var submitAutoGone: Boolean = true

    companion object {
        private const val DEFAULT_RATING = 0
    }

    init {
        addView(binding.root)
    }

    /**
     * Listeners are wired here, after the view's children are inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            storyDevelopmentRating.setOnRatingChangeListener {
                storyDevelopmentEmoji.apply {
                    // Resource 0 clears the image when the rating drops to zero.
                    setImageResource(if (it > 0.0) {
                        Score.values()[it.toInt() - 1].iconRes
                    } else {
                        0
                    })
                    visibility = if (it > 0.0) View.VISIBLE else View.GONE
                }
                this@ScoreView.apply {
                    val starCount = binding.storyDevelopmentRating.rating.toInt()
                    // The first argument is always DEFAULT_RATING (0), not bookId.
                    mScoreChangeListener.invoke(DEFAULT_RATING, starCount)
                    submit.isEnabled = starCount > 0
                }
            }
            // Taps within 400 ms after an accepted tap are dropped.
            MiscUtils.clicks(submit)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    submitScore()
                })
        }
    }

    // Reports the current star count and submits it only when at least one star is set.
    private fun submitScore() {
        val starCount = binding.storyDevelopmentRating.rating.toInt()
        mScoreChangeListener.invoke(DEFAULT_RATING, starCount)
        if (starCount > 0) {
            mViewModel.submitScore(bookId, binding.storyDevelopmentRating.rating.toInt())
        }
    }

    /** Submits the shown star count, as the submit button does (the comment editor calls it). */
    fun submit() = submitScore()

    fun getStarView(): StarView {
        return binding.storyDevelopmentRating
    }
}
