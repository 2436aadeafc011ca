/*
 * Bridges pull-to-refresh to an RxJava observer: each refresh emits Unit until the listener is
 * disposed, and disposing it detaches the listener from the layout.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import disposables.ListenerDisposable
import io.reactivex.Observer

internal class SwipeRefreshRefreshListener(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val observer: Observer<in Unit>
) : ListenerDisposable(), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (!disposed.get()) {
            observer.onNext(Unit)
        }
    }

    override fun onDispose() {
        swipeRefreshLayout.setOnRefreshListener(null)
    }
}
