// Stand-in for AutoDispose's later `autoDispose(scope)` extension name (com.uber.autodispose); the served
// 1.3.0 artifact only has the older name `autoDisposable`, which most of the app uses.
package com.uber.autodispose

import io.reactivex.Observable

/** Same as [autoDisposable]: the stream is disposed when [provider]'s scope ends. */
fun <T> Observable<T>.autoDispose(provider: ScopeProvider): ObservableSubscribeProxy<T> =
    this.`as`(AutoDispose.autoDisposable<T>(provider))
