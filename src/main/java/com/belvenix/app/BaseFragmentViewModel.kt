/*
 * Backs a fragment's user-action dialogs. requestData fetches a page's dialog data, and
 * increaseShowCounter stamps a dialog's show time through RunnableAction kind 0. Both
 * subscriptions are held in one CompositeDisposable, which onCleared clears when the view model
 * ends.
 */
package com.belvenix.app

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.useraction.UserActionDialogDataRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class BaseFragmentViewModel(
    val repository: UserActionDialogDataRepository,
) : ViewModel() {
    /**
     * A PublishSubject replays nothing, so only observers subscribed before a result arrives
     * receive it.
     */
    val subject: PublishSubject<PageData> =
        PublishSubject.create()
    val disposables = io.reactivex.disposables.CompositeDisposable()

    // Fetches the page's popup details; each result reaches subject as a PageData.
    fun requestData(page: String) {
        // The empty error handler drops failures, so a failed fetch emits nothing to subject.
        disposables.add(repository.getUserActionDialogPageData(page).subscribe(RequestDataSubscriber(this, page)::invoke) {})
    }

    // Records that dialog id was shown now, off the main thread.
    fun increaseShowCounter(id: Int) {
        // Kind 0 makes RunnableAction cast its target to BaseFragmentViewModel, so this must be
        // the instance passed; errors are ignored by the empty handler.
        disposables.add(Completable.fromAction { RunnableAction(this, id, 0).run() }.subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    public override fun onCleared() {
        // clear() disposes the pending work but leaves the container usable, unlike dispose().
        disposables.clear()
    }
}
