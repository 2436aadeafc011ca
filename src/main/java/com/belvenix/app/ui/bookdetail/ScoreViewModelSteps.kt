/*
 * Four function objects run as the success and error steps of the score view model's search and
 * submit requests. Each builds a ScoreState, pushes it on the matching subject of the view model,
 * and returns it, so the Rx chain passes the same state downstream. The error steps first cast
 * their argument to Throwable.
 */
package com.belvenix.app.ui.bookdetail

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.model.Score
import state.ErrorState2
import state.SuccessState

// The steps of ScoreViewModel's two requests. Each builds the request's state, hands it to the
// view model's subject and gives it back: the score search to scoreSubject (the score views show
// the user's score), the score submit to searchSubject (the views close, and the book page
// searches the score again).

/** The score search succeeded with the user's score of the book. */
class ScoreSearchSuccessHandler(private val viewModel: ScoreViewModel) : (Any?) -> Any? {
    override fun invoke(score: Any?): Any? =
        ScoreState(SuccessState, score as Score?).also { viewModel.scoreSubject.onNext(it) }
}

/** The score search failed: the error's code and description. */
class ScoreSearchErrorHandler(private val viewModel: ScoreViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? =
        ScoreState(failure(error as Throwable), null).also { viewModel.scoreSubject.onNext(it) }
}

/** The score was submitted. */
class ScoreSubmitSuccessHandler(private val viewModel: ScoreViewModel) : (Any?) -> Any? {
    /**
     * The submit result itself is ignored, so the published state carries no score.
     */
    override fun invoke(result: Any?): Any? =
        ScoreState(SuccessState, null).also { viewModel.searchSubject.onNext(it) }
}

/** The score submit failed: the error's code and description. */
class ScoreSubmitErrorHandler(private val viewModel: ScoreViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? =
        ScoreState(failure(error as Throwable), null).also { viewModel.searchSubject.onNext(it) }
}

/**
 * Both error handlers share this mapping: the Throwable becomes an ErrorState2 holding the code
 * and the description that JsonWriteHelper extracts from it.
 */
private fun failure(error: Throwable) =
    ErrorState2(JsonWriteHelper.errorCode(error, error), JsonWriteHelper.errorDesc("desc", error))
