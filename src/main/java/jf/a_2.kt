/*
 * Gives a one-shot dispose whose detach step always runs on the main thread.
 */
package jf

import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A disposable for listeners set on views, under the name the view-event sources use: the flag [a]
 * turns true on the first dispose, and [a] (the function) then detaches the listener on the main
 * thread.
 */
abstract class a_2 : Disposable {
    @JvmField
    val a = AtomicBoolean()

    override fun isDisposed(): Boolean = a.get()

    override fun dispose() {
        // compareAndSet lets only the first of concurrent dispose calls go on, so a() detaches the
        // listener at most once.
        if (a.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                a()
            } else {
                // From a background thread the detach is posted, so isDisposed already reports
                // true before a() has run.
                AndroidSchedulers.mainThread().scheduleDirect { a() }
            }
        }
    }

    abstract fun a()
}
