package com.belvenix.app.ui.gift.reward

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxJava's CompositeDisposable.add under the short name the reward dialog calls. */
internal fun CompositeDisposable.b(disposable: Disposable): Boolean = add(disposable)
