/*
 * Shows a five-step rating bar with a matching emoji and a submit button, and sends the chosen
 * score to a ScoreViewModel. setViewModel subscribes to the model's current score, which fills the
 * bar and makes the view visible. It also subscribes to the submit results, which hide the view or
 * show an error toast, and then requests the score for the stored book id. Every rating change and
 * every submit reports (INITIAL_SCORE, current rating) to the score-change listener. A score is
 * submitted only when the rating is above zero.
 */
package com.belvenix.app.ui.reader.dialog.end

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.binding.StoryDevelopmentBinding
import com.belvenix.app.ui.bookdetail.ScoreViewModel
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider
import states.ErrorState2
import states.SuccessState
import app.book.dao.AppUtils
import com.jakewharton.rxbinding3.view.clicks

class ScoreView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    val binding = StoryDevelopmentBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.score_view_layout, null, false)
    )

    companion object {
        const val INITIAL_SCORE = 0
    }

    /**
     * Setting this also shows or hides the submit button.
     */
    var showSubmitButton: Boolean = false
        set(value) {
            binding.submit.isVisible = value
            field = value
        }

    /**
     * When true, a successful submission hides the whole view.
     */
    var submitAutoGone = true

    init {
        addView(binding.root)
    }

    private lateinit var mViewModel: ScoreViewModel
    private var bookId = 0

    private var mScoreChangeListener: (oldScore: Int, newScore: Int) -> Unit = { _, _ -> }

    fun setOnScoreChangeListener(listener: (oldScore: Int, newScore: Int) -> Unit) {
        mScoreChangeListener = listener
    }

    /**
     * setViewModel must be called first, because mViewModel is lateinit. A rating of 0 only
     * notifies the listener.
     */
    fun submitRating() {
        mScoreChangeListener(INITIAL_SCORE, binding.rating.rating.toInt())
        if (binding.rating.rating.toInt() > 0) {
            mViewModel.submitScore(bookId, binding.rating.rating.toInt())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.rating.setOnRatingChangeListener { rating ->
            binding.storyDevelopmentEmoji.setImageResource(
                if (rating > 0) Score.values()[rating.toInt() - 1].iconRes else 0
            )
            binding.storyDevelopmentEmoji.isVisible = rating > 0
            // The apply block runs on the literal 0, so on each change the listener fires with
            // INITIAL_SCORE and the current rating. Submit is then enabled only for ratings above
            // zero.
            binding.submit.isEnabled = binding.rating.rating.toInt() > 0.apply {
                mScoreChangeListener(INITIAL_SCORE, binding.rating.rating.toInt())
            }
        }
        // Taps within 400 ms of an accepted tap are dropped, so a quick double tap submits only
        // once.
        binding.submit.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext { submitRating() }.subscribe()
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setOnSubmitListener(callback: EndDialogCallback) {
    }

    @SuppressLint("CheckResult")
    fun setViewModel(viewModel: ScoreViewModel) {
        this.mViewModel = viewModel
        viewModel.observeScore().observeOn(SchedulerProvider.mainThread())
            .doOnNext { state ->
                if (state.status == SuccessState) {
                    isVisible = true
                    state.score?.let { score ->
                        binding.rating.rating = score.scoreInfo.rating
                        binding.storyDevelopmentEmoji.apply {
                            if (binding.rating.rating.toDouble() > 0) {
                                setImageResource(Score.values()[binding.rating.rating.toInt() - 1].iconRes)
                                isVisible = true
                            } else {
                                isVisible = false
                            }
                        }
                    }
                }
            }.subscribe()

        viewModel.searchSubject.hide().observeOn(SchedulerProvider.mainThread())
            .doOnNext { state ->
                when (val status = state.status) {
                    SuccessState -> {
                        if (submitAutoGone) {
                            isVisible = false
                        }
                    }
                    is ErrorState2 -> {
                        val text = AppUtils.getErrorHint(context, status.message, status.code)
                        ToastUtils.show(context, text)
                    }
                }
            }.subscribe()
        // This runs after both subscriptions so the score result is observed, and bookId must be
        // set before this call.
        viewModel.searchScore(bookId)
    }

    enum class Score(val score: Int, @DrawableRes val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love)
    }
}
