/*
 * Sends a web error report through the data repository and publishes the outcome on subject as a
 * state paired with an optional message. Observers must subscribe before the request ends, because
 * a PublishSubject does not replay earlier results.
 */
package com.belvenix.app.ui.web

import androidx.lifecycle.ViewModel
import com.elritix.data.DataComponent
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File

class ReportWebViewViewModel : ViewModel() {

    val subject: PublishSubject<Pair<state.ComponentState, app.model.Message?>> = PublishSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val repository = DataComponent(Injection.store, 1)

    override fun onCleared() {
        disposables.clear()
    }

    fun reportChapterIssues(content: String,appinfo:String?,file: File?) {
        val disposable = repository.reportWebError(content,appinfo,file)
            .map { Pair<state.ComponentState, app.model.Message?>(state.SuccessState, null) }
            .onErrorReturn { Pair(state.ErrorState2(-1, it.message ?: ""), app.model.Message(-1, it.message ?: "")) }
            .doOnSuccess {
                subject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

}
