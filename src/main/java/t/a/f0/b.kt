package t.a.f0

import io.reactivex.disposables.CompositeDisposable

/** RxJava's CompositeDisposable under the name the comic pages use: [d] disposes what it holds. */
class b {
    private val disposables = CompositeDisposable()

    fun d() = disposables.dispose()
}
