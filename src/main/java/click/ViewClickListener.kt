/*
 * Bridges a view's clicks into an RxJava observer: each click emits Unit until disposal, and
 * disposing clears the view's click listener.
 */
package click

import android.view.View
import disposables.ListenerDisposable
import io.reactivex.Observer

/** Passes each click of [view] to [observer] until disposed; disposing removes the click listener. */
class ViewClickListener(
    private val view: View,
    private val observer: Observer<in Any?>
) : ListenerDisposable(), View.OnClickListener {

    override fun onClick(v: View) {
        if (!disposed.get()) {
            observer.onNext(Unit)
        }
    }

    override fun onDispose() {
        view.setOnClickListener(null)
    }
}
