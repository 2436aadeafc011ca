/*
 * Holds the load results for one feedback thread, identified by feedId. Each request fetches from
 * the repository, wraps either the success or a mapped error in a ComponentResource, and pushes it
 * to feedSubject, which replays its latest value to new subscribers. Loading starts as soon as the
 * view model is created, and onCleared disposes of all pending requests.
 */
package com.belvenix.app.ui.feedback.detail

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import te.ComponentResource
import te.SuccessState

class FeedBackDetailViewModel(
    private val repository: UserRepository,
    private val feedId: Int
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val feedSubject = BehaviorSubject.create<ComponentResource>()

    init {
        requestFeedListList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    // Loads the feedback thread and publishes the result to feedSubject
    fun requestFeedListList() {
        val list = repository.getFeedDetailList(feedId)
            .map { ComponentResource(SuccessState, it) }
            .onErrorReturn { ExclusiveSpanSize(1).apply(it) as ComponentResource }
            .doOnSuccess { feedSubject.onNext(it) }
            .subscribe()
        disposables.add(list)
    }
}
