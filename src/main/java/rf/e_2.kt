package rf

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the data layer names under this short name: c is the I/O scheduler that the
 * repositories' cache-then-network streams subscribe on.
 */
object e_2 {
    @JvmField
    val c: Scheduler = Schedulers.io()
}
