/*
 * Fetches popup activities, then streams the one for the current position to the view. The
 * repository stream for position is subscribed only after loadPopupActs succeeds, and each item it
 * sends is forwarded into a subject that the view reads through observeActs. Set position before
 * loading, and note that errors on both streams are dropped by the empty handlers.
 */
package com.norleren.comic.presentation.component.popupact

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.PopupAct
import com.norleren.comic.data.repository.PopupActRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PopupActViewModel(val repo: PopupActRepository) : BaseViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val actObserver = BehaviorSubject.create<PopupAct>()
    var position = 0


    /**
     * 查询弹窗
     */
    fun loadPopupActs() {
        repo.fetchPopupActs()
            .doOnSuccess {
                addActsObserver()
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }

    /**
     * hide() returns a read-only Observable, so callers cannot push items into the subject.
     */
    fun observeActs(): Observable<PopupAct> = actObserver.hide()


    fun addActsObserver() {
        // trace text, the result is not used
        ">>>>>>>addActsObserver>>>>>>>>>>>>>>>>>>" + position
        repo.rxPopupActs(position)
            .doOnNext {
                actObserver.onNext(it)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }
}
