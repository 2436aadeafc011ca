/*
 * Fetches feedback pages from the repository by offset and pushes each outcome into a
 * PublishSubject as a ComponentResource. Errors become a FAILED resource rather than ending the
 * stream, so later requests still reach subscribers. The first page is requested on construction,
 * and only emissions after subscribing are seen.
 */
package com.belvenix.app.ui.feedback.user

import androidx.lifecycle.ViewModel
import base.ComponentResource
import base.LoadStatus
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.FeedItem

class UserFeedBackViewModel(private val repository: UserRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val feedListSubject = PublishSubject.create<ComponentResource>()

    val feedListObservable get() = feedListSubject.hide()

    init {
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call starts its own request. Its subscription is kept so onCleared can cancel anything
     * still running.
     */
    fun requestFeedListList(offset: Int) {
        repository.getUserFeedList(offset)
                .map { ComponentResource(LoadStatus.SUCCESS, it) }
                .onErrorReturn { ComponentResource(LoadStatus.FAILED(it), null) }
                .doOnSuccess {
                    feedListSubject.onNext(it)
                }
                .subscribe()
                .also { disposables.add(it) }
    }
}
