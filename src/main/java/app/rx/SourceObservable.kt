/*
 * Turns a retrofit Call, a SwipeRefreshLayout or a View into an Observable, with mode choosing how
 * each subscriber is served. CALL runs a fresh clone synchronously on the subscribing thread,
 * emits the Response and completes. An error goes either to the observer or to RxJavaPlugins,
 * depending on whether the stream has already ended. The other modes insist on the main thread and
 * install a listener that also acts as the subscriber's Disposable. The single-argument
 * constructor means VIEW.
 */
package app.rx

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import click.ViewClickListener

import io.reactivex.plugins.RxJavaPlugins

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions

import refresh.SwipeRefreshRefreshListener

import retrofit2.Call

import com.jakewharton.rxbinding2.internal.Preconditions as LocalProvider

class SourceObservable : Observable<Any?> {
    val mode: Int
    val source: Any?

    constructor(`object`: Any?, mode: Int) {
        source = `object`
        this.mode = mode
    }

    constructor(view: View) : this(view, VIEW)

    override fun subscribeActual(observer: Observer<in Any?>) {
        when (mode) {
            CALL -> {
                // Each subscription executes its own copy of the call
                val call = (source as Call<*>).clone()
                var disposed: CallSubscription = CallSubscription(call)
                observer.onSubscribe(disposed)
                // The observer may dispose inside onSubscribe; returning here means the request is
                // never executed.
                if (disposed.disposed) {
                    return
                }
                var terminated = false
                try {
                    // Blocks the current thread; an HTTP error status still arrives as a Response
                    // through onNext, while network failures throw and reach the catch.
                    val response = call.execute()

                    if (!disposed.disposed) {
                        observer.onNext(response)
                    }
                    if (!disposed.disposed) {
                        // Set before onComplete so a throw from onComplete is reported through
                        // RxJavaPlugins.onError rather than sent to onError after completion.
                        terminated = true
                        observer.onComplete()
                    }
                } catch (t: Throwable) {
                    // Fatal errors such as VirtualMachineError are rethrown rather than delivered.
                    Exceptions.throwIfFatal(t)
                    if (terminated) {
                        RxJavaPlugins.onError(t)
                    } else
                        if (!disposed.disposed) {
                            try {
                                observer.onError(t)
                            } catch (inner: Throwable) {
                                Exceptions.throwIfFatal(inner)
                                RxJavaPlugins.onError(CompositeException(t, inner))
                            }
                        }
                }
                return
            }
            REFRESH -> {
                // Off the main thread the check has already signalled an error to the observer, so
                // no listener is installed.
                if (!LocalProvider.checkMainThread(observer)) {
                    return
                }
                val refreshLayout = source as SwipeRefreshLayout

                val listener = SwipeRefreshRefreshListener(refreshLayout, observer)
                observer.onSubscribe(listener)
                // This replaces any refresh listener already on the layout, so only the latest
                // subscriber receives refreshes.
                refreshLayout.setOnRefreshListener(listener)
            }
            else -> {
                if (!LocalProvider.checkMainThread(observer)) {
                    return
                }
                val view = source as View

                val listener = ViewClickListener(view, observer)
                observer.onSubscribe(listener)
                // Replaces any earlier click listener on the view, so a second subscription takes
                // over clicks from the first.
                view.setOnClickListener(listener)
            }
        }
    }

    companion object {

        val CALL = 0

        val VIEW = 2

        val REFRESH = 1

    }
}
