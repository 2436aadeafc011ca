/*
 * Loads search history, hot keywords and a recommended hot book from the search repository and
 * pushes each into its own subject. Loading starts in init. Every refresh adds three new
 * subscriptions to one CompositeDisposable, which is cleared only in onCleared.
 */
package com.belvenix.app.ui.search.hint

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import com.belvenix.app.ui.payment.e

class SearchHintViewModel(
    val mRepository: SearchDataRepository,
    mRecommendRepository: RecommendDataRepository
) : ViewModel() {

    /**
     * Holds every subscription that refresh makes, so repeated refreshes accumulate here until the
     * ViewModel is cleared.
     */
    val disposables = CompositeDisposable()
    val historySubject = JsonWriteHelper.createSubject<List<String>>("create(...)")
    val hotSubject = JsonWriteHelper.createSubject<List<String>>("create(...)")
    val recommendSubject = JsonWriteHelper.createSubject<app.model.SearchHotBook>("create(...)")

    init {
        refresh()
    }

    override fun onCleared() {
        // Clearing disposes all held subscriptions, so no subject is fed after the ViewModel ends.
        disposables.clear()
    }

    fun refresh() {
        // Each emitted history list is forwarded to historySubject, and the hot words and hot book
        // below follow the same pattern.
        val history = mRepository.searchHistory
            .d({ historySubject.onNext(it) }, { }, Functions.ON_ERROR_MISSING)
        val hot = mRepository.searchHotWords()
            .e({ hotSubject.onNext(it) }, { }, RequestMax.INSTANCE)
        val recommend = mRepository.searchHotBook().toObservable()
            .d({ recommendSubject.onNext(it as app.model.SearchHotBook) }, { }, Functions.ON_ERROR_MISSING)
        disposables.apply {
            add(history)
            add(hot)
            add(recommend)
        }
    }

    /** The history row's delete button: [word] leaves the search history. */
    fun deleteHistory(word: String) = mRepository.deleteSearchKeyword(word)
}
