/*
 * Returns RxAndroid's main-thread scheduler, so Java callers can observe results on the UI thread.
 */
package lf

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The Android main (UI) thread's scheduler, where screens observe results. */
object MainThreadScheduler {
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
