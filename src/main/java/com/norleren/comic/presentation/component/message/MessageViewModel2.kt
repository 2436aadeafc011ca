/*
 * Fetches a page of messages from the UserRepository when the view model is built, wraps each item
 * in a Section and publishes the list on sectionsSubject. The load state goes out separately on
 * mResourceState as EMPTY, COMPLETE or ERROR. Both are BehaviorSubjects, so a screen that
 * subscribes later still gets the latest list and state.
 */
package com.norleren.comic.presentation.component.message

import com.chad.library.adapter.base.entity.SectionEntity
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.repository.UserRepository
import app.core.comic.ui.base.ResourceState2
import com.uber.autodispose.autoDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MessageViewModel2(private val repository: UserRepository) : BaseViewModel() {

    var sectionsSubject: BehaviorSubject<List<Section>> = BehaviorSubject.create()
    var mResourceState: BehaviorSubject<ResourceState2> = BehaviorSubject.create()

    // Loading starts once the two subjects it reports to above are created
    init {
        // Properties declared below this block are not yet initialised when it runs, so
        // loadMsgKeyWord must touch only the repository and the two subjects above.
        loadMsgKeyWord(0)
    }

    var keynwordSubject: PublishSubject<String> = PublishSubject.create()

    private val keywordResultSubject = BehaviorSubject.create<Any>()

    var alreadyUsed: MutableSet<String> = mutableSetOf()

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun loadMsgKeyWord(offset: Int) {
        repository.messageList(offset)
                .filter {
                    if (it.isEmpty()) mResourceState.onNext(ResourceState2.EMPTY)
                    else mResourceState.onNext(ResourceState2.COMPLETE)
                    it.isNotEmpty()
                }
                .autoDisposable(this)
                .subscribe({ list ->
                    sectionsSubject.onNext(list.map { Section(it) })
                }, {
                    // An error sends only ERROR; the last published sections stay in place.
                    mResourceState.onNext(ResourceState2.ERROR)
                })
    }

    /**
     * One constructor wraps a data item and the other builds a header row with its title.
     */
    class Section : SectionEntity<Any> {
        constructor(any: Any) : super(any)
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    }
}
