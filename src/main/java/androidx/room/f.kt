/*
 * Joins a stream of table-change signals to a query rerun. Each signal, including the one sent at
 * subscription, calls the callable on Room's query executor and emits the result.
 */
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Room's Flowable of a query under the name the code uses (from its callers): [b] gives a
 * Flowable that runs the query once and again after every change to one of the tables.
 */
object f {

    @JvmStatic
    fun <T : Any> b(database: RoomDatabase, tables: Array<String>, callable: Callable<T>): Flowable<T> {
        // LATEST backpressure keeps only the newest pending signal, so a burst of changes during a
        // running query collapses into one rerun.
        val changes = Flowable.create<Any>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tables) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    if (!emitter.isCancelled) emitter.onNext(Unit)
                }
            }
            if (!emitter.isCancelled) {
                database.invalidationTracker.addObserver(observer)
                // Disposing the subscription removes the observer, so a cancelled stream stops
                // listening for table changes.
                emitter.setDisposable(Disposables.fromAction {
                    database.invalidationTracker.removeObserver(observer)
                })
            }
            // The query runs once before any change.
            if (!emitter.isCancelled) emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
        val scheduler = Schedulers.from(database.queryExecutor)
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .flatMapMaybe { Maybe.fromCallable(callable) }
    }
}
