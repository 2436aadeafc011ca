/*
 * Adapts a SwipeRefreshLayout's refresh callback into an RxJava Observable.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer

/** The pull-to-refresh gestures of [view], one Unit each (RxBinding's refreshes observable). */
class SwipeRefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        val listener = SwipeRefreshRefreshListener(view, observer)
        // The listener is also the subscription's Disposable, and handing it over before
        // registering keeps onSubscribe first. Registering replaces any earlier refresh listener
        // on the view.
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }
}
