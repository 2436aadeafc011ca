// Stand-in for Room's RxJava 2 bridge (room-rxjava2, not served by the registry): only createFlowable.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.concurrent.Callable

object RxRoom {

    /**
     * Emits the callable's result on subscription and again each time one of the tables changes
     * (Room's invalidation tracker), on the database's query executor as Room's does; the observer is
     * removed when the subscriber cancels.
     */
    @JvmStatic
    fun <T : Any> createFlowable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Flowable<T> =
        Flowable.create<T>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    if (!emitter.isCancelled) emitter.onNext(callable.call())
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
            // Results go straight to onNext, so a null result fails the stream, whereas Room's
            // version runs the callable as a Maybe and skips a null result.
            if (!emitter.isCancelled) emitter.onNext(callable.call())
        }, BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.from(database.queryExecutor))
}
