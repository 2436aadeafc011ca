/*
 * Makes disposing a listener subscription happen once, from any thread. The first dispose call
 * takes the flag, and the detach then runs on the main thread, either directly or as a posted
 * task.
 */
package disposables

import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A subscription to a view listener: disposing it once runs [onDispose] (which detaches the
 * listener) on the main thread.
 */
abstract class ListenerDisposable : Disposable {
    /** Whether this subscription is disposed. */
    val disposed = AtomicBoolean()

    override fun isDisposed(): Boolean = disposed.get()

    override fun dispose() {
        // compareAndSet lets only the first of several racing calls through, so onDispose runs at
        // most once.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose()
            } else {
                // Off the main thread the detach is posted, so isDisposed already reads true
                // before the listener is removed.
                AndroidSchedulers.mainThread().scheduleDirect { onDispose() }
            }
        }
    }

    /** Detaches the listener; runs on the main thread. */
    protected abstract fun onDispose()
}
