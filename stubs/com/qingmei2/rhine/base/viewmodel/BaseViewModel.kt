// Stand-in for the rhine sample's BaseViewModel (com.qingmei2.rhine), written from the app's calls.
package com.qingmei2.rhine.base.viewmodel

import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

/** A ViewModel that is also an AutoDispose scope: streams bound with autoDisposable(this) end when it is cleared. */
open class BaseViewModel : ViewModel(), ScopeProvider {

    private val cleared = CompletableSubject.create()

    override fun requestScope(): CompletableSource = cleared

    override fun onCleared() {
        cleared.onComplete()
        super.onCleared()
    }
}
