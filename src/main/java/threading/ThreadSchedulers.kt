package threading

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The schedulers request results are handed on on. */
object ThreadSchedulers {
    /** The main thread, where screens observe results. */
    @JvmStatic
    fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
