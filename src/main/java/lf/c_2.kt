package lf

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The main-thread scheduler under the short name its callers use (`lf.c_2.a()`). */
object c_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
