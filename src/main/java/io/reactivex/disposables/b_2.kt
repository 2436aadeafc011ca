package io.reactivex.disposables

/** RxJava's Disposable under the short name the observers use. */
typealias b_2 = Disposable
