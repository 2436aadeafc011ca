/*
 * Looks up and posts a user's score for a book through the repository, chaining two handlers built
 * from this view model onto each request and keeping the subscription in disposables. submitScore
 * and submitScoreLoad do nothing but forward to submit and searchScore.
 */
package com.belvenix.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BookDataRepository
import group.deny.belvenix.injection.Injection

/**
 * Handle events : score book
 */
class ScoreViewModel(val repository: BookDataRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest ScoreState to each new subscriber, so observers that
     * attach later still get the last result.
     */
    val scoreSubject = io.reactivex.subjects.BehaviorSubject.create<ScoreState>()

    val searchSubject = JsonWriteHelper.createStateSubject<ScoreState>("create(...)")

    fun observeScore() = io.reactivex.internal.operators.observable.j_2(scoreSubject, 1)

    fun searchScore(bookId: Int) {
        val uid = Injection.userId()
        // With no user id above zero, no request is made and nothing is emitted.
        if (uid <= 0) return
        val single = repository.searchBookScore(bookId)
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            single, FunctionConsumer(6, ScoreSearchSuccessHandler(this)), 1)
        val disposable = io.reactivex.internal.operators.single.d_2(
            withSuccess, FunctionConsumer(7, ScoreSearchErrorHandler(this)), 0).subscribe()
        disposables.add(disposable)
    }

    fun submit(bookId: Int, score: Int) {
        // Unlike searchScore, this posts without checking the user id.
        val single = repository.postBookScore(bookId, score)
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            single, FunctionConsumer(4, ScoreSubmitSuccessHandler(this)), 1)
        val disposable = io.reactivex.internal.operators.single.d_2(
            withSuccess, FunctionConsumer(5, ScoreSubmitErrorHandler(this)), 0).subscribe()
        disposables.add(disposable)
    }

    /** Sends the user's score (stars) for the book; the result arrives through observeScore. */
    fun submitScore(bookId: Int, score: Int) {
        submit(bookId, score)
    }

    /** Looks up the user's earlier score for the book once it is loaded (end page). */
    fun submitScoreLoad(bookId: Int) {
        searchScore(bookId)
    }
}
