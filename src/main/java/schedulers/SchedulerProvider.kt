package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The schedulers the screens observe on. */
object SchedulerProvider {
    /** The Android main (UI) thread. */
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    /** Where results of background work are observed: the main thread. */
    @JvmStatic
    fun ioToMain(): Scheduler = mainThread()

    /** The same as [mainThread]. */
    @JvmStatic
    fun ui(): Scheduler = mainThread()
}
