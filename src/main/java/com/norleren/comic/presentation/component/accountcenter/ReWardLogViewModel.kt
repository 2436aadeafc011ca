/*
 * Loads pages of reward log entries by offset and publishes them as section-list items, along with
 * a page state and any error text. An offset of 0 starts over by resetting the running count and
 * the seen-id set before the request is made. A non-empty page is emitted as a success Resource.
 * An empty page only sets EMPTY and emits no data.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.chad.library.adapter.base.entity.SectionEntity
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.repository.UserRepository
import com.zalratec.app.presentation.common.Resource
import com.zalratec.app.presentation.state.PageState
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReWardLogViewModel(private val repository: UserRepository) : BaseViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val dataSubject = BehaviorSubject.create<Resource<List<RewardLogItem>>>()
    val statusSubject = BehaviorSubject.create<PageState>()
    private var rewardCount = 0
    private val seenIds = mutableSetOf<String>()
    val messageSubject = PublishSubject.create<String>()

    /**
     * The single-argument constructor wraps a log entry as a list row. The boolean-and-string
     * constructor builds a section header.
     */
    class RewardLogItem : SectionEntity<Any> {
        constructor(any: Any) : super(any)
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    }

    init {
        loadRewardLog(DEFAULT_STATE)
    }


    /**
     * The offset goes straight to listRewardLog. rewardCount grows by each page's size, so pages
     * of 20 and then 15 after an offset-0 load give 35.
     */
    fun loadRewardLog(offset: Int) {
        if (offset == DEFAULT_STATE) {
            rewardCount = DEFAULT_STATE
            seenIds.clear()
        }
        repository.listRewardLog(offset)
            .filter {
                // Runs for every emitted list before filtering, so the page state updates even
                // when no data follows.
                if (it.isEmpty()) statusSubject.onNext(PageState.EMPTY)
                else statusSubject.onNext(PageState.COMPLETE)
                it.isNotEmpty()
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ logs ->
                rewardCount += logs.size
                dataSubject.onNext(Resource.success(logs.map { RewardLogItem(it) }))
            }, {
                // A null error message becomes an empty string.
                messageSubject.onNext(it.localizedMessage ?: "")
            })
    }


}
