/*
 * Loads one book's chapter-subscription list page by page and publishes each load's state through
 * a subject that observers read. Construction requests page 0 at once, and each request emits
 * Loading before a Success or error Resource. Subscriptions are collected so onCleared can clear
 * them, and a nested factory builds the view model for a book id.
 */
package com.belvenix.app.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.SubscribeDataRepository
import domain.SubscribeRepository
import group.deny.belvenix.injection.Injection as RepositoryProvider
import model.ChapterSubscribeItem
import resource.Resource
import md.ResourceState

class ChapterSubscribeViewModel(
    val bookId: Int, repository: SubscribeDataRepository
) : ViewModel() {

    private val repository: SubscribeRepository = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource to new subscribers, so an observer attaching
     * after a load still sees that state.
     */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<ChapterSubscribeItem>>>()

    init {
        requestChapterSubscribeData(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestChapterSubscribeData(page: Int) {
        resultSubject.onNext(Resource(ResourceState.Loading, null))
        // onErrorReturn turns a failure into an ErrorStatus resource instead of an error signal,
        // so doOnSuccess publishes failures too; a null message becomes empty.
        val disposable = repository.getChapterSubscribeList(bookId, page)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.ErrorStatus(0, it.message.orEmpty()), null) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    class ChapterSubscribeFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChapterSubscribeViewModel::class.java)) {
                return ChapterSubscribeViewModel(
                    bookId,
                    RepositoryProvider.getReaderRepository()
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
