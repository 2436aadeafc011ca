package rf

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that the network layer runs its calls on.
 */
object AppSchedulers {
    val io: Scheduler = Schedulers.io()
}
