/*
 * Loads genre groups from the repository and publishes each result as a Status on a
 * BehaviorSubject, so a subscriber that arrives late still gets the latest value. Loading starts
 * in init, and calling requestGenreList starts it again.
 */
package com.belvenix.app.ui.genre

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.SubjectFactory
import app.model.NewGenreGroup
import app.model.Status
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable

class GenreViewModel(private val recommendRepository: RecommendDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val subject = io.reactivex.subjects.BehaviorSubject.create<Status<List<NewGenreGroup>>>()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestGenreList() {
        // onErrorReturn turns a failure into Status.Error, so the subject gets a value and never
        // receives onError.
        val subscribe = recommendRepository.getNewGenre(null)
            .map { Status.Content(it) as Status<List<NewGenreGroup>> }
            .onErrorReturn { Status.Error(it) }
            .doOnNext { subject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
