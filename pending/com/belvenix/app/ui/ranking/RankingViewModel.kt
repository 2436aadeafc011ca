package com.belvenix.app.ui.ranking

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.RankingDataRepository
import com.elritix.domain.model.RankingSelect
import io.reactivex.disposables.CompositeDisposable
import te.CostBookState
import te.LoadingState2

class RankingViewModel(private val repository: RankingDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    private val tabSubject = JsonWriteHelper.createSubject("create(...)")

    var page: Int = 1

    val tabList = ArrayList<RankingSelect>()
    val stateSubject = JsonWriteHelper.createSubjectVariant("create(...)")

    init {
        // Creating the view model is enough to start the first tab request.
        requestRankingTabList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestRankingTabList() {
        // LOADING is pushed before the request so observers can show progress first.
        tabSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        // A failure becomes an ERROR state, so the subscriber never receives onError.
        val subscribe = repository.getRankingTabList(null)
            .map { it }
            .onErrorReturn { CostBookState(LoadingState2.ERROR, null) }
            .doOnNext { tabSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }


}
