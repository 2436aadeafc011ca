/*
 * Shares RxJava schedulers under many names. IO, DEFAULT, background, scheduler and diskIO are the
 * same object as io, while computation and the main thread are separate. mainThread is looked up
 * on each read rather than stored.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The schedulers that background work runs on. */
object AppSchedulers {
    /** Blocking work: network, files, database. */
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val IO: Scheduler = io

    @JvmField
    val DEFAULT: Scheduler = io

    @JvmField
    val background: Scheduler = io

    @JvmField
    val scheduler: Scheduler = io

    @JvmField
    val diskIO: Scheduler = io

    /** Work that only uses the CPU. */
    @JvmField
    val computation: Scheduler = Schedulers.computation()

    /** The Android main thread (the UI's results). */
    val mainThread: Scheduler get() = AndroidSchedulers.mainThread()
}
