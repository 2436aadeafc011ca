/*
 * Plays one of three roles, chosen by the constructor: a factory that assembles an EventScheduler
 * from four providers, a holder of a Room database and statement objects built from it, or a
 * bridge that logs a Bundle and then blocks until a matching event comes back. In the bridge role,
 * logAndAwait installs a latch under lock and onEventLogged counts it down from the logging side.
 */
package app.book.dao

import analytics.AnalyticsEventLogger
import analytics.AnalyticsEventReceiver
import android.os.Bundle
import androidx.work.impl.model.b_2
import com.google.common.reflect.x_2
import com.elritix.data.database.AppDatabase_Impl
import di.Provider
import event.BundleEventLogger
import inject.Factory
import scheduling.EventScheduler
import scheduling.SchedulerBackend
import storage.EventStore
import synchronization.StoreGuard
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class LatchingEventListener : Factory, AnalyticsEventReceiver, AnalyticsEventLogger {
    @JvmField
    val executor: Any?

    @JvmField
    val deviceProvider: Any?

    @JvmField
    val lock: Any

    /**
     * Set to a CountDownLatch only while logAndAwait is waiting in the bridge role; the other
     * constructors store a provider or statement here.
     */
    @JvmField
    var latch: Any? = null

    constructor(executorProvider: Provider, eventStoreProvider: Provider, schedulerProvider: x_2, guardProvider: Provider) {
        executor = executorProvider
        deviceProvider = eventStoreProvider
        lock = schedulerProvider
        latch = guardProvider
    }

    constructor(database: AppDatabase_Impl) {
        this.executor = database
        deviceProvider = b_2(database, 16)
        SharedStatement(database, 9)
        lock = SharedStatement(database, 10)
        latch = SharedStatement(database, 11)
    }

    constructor(logger: BundleEventLogger, timeUnit: TimeUnit) {
        lock = Any()
        executor = logger
        deviceProvider = timeUnit
    }

    override fun onEventLogged(bundle: Bundle?, s: String?) {
        // Events that arrive outside a wait find no latch and are dropped; only the name "_ae"
        // releases the waiter.
        val d = latch as CountDownLatch? ?: return
        if ("_ae".equals(s)) {
            d.countDown()
        }
    }

    override fun logAndAwait(bundle: Bundle?) {
        // Holding lock means only one call waits at a time, so the latch a caller installs cannot
        // be replaced by another caller's latch.
        synchronized(this.lock) {
            Objects.toString(bundle)
            latch = CountDownLatch(1)
            (executor as BundleEventLogger).logEvent(bundle)
            // Waits at most 500 units of the constructor's TimeUnit; a timeout or an interrupt
            // simply ends the wait, and the method returns either way.
            try {
                (latch as CountDownLatch).await(500, deviceProvider as TimeUnit)
            } catch (e: InterruptedException) {
                // ignore
            }
            // Clearing the field turns later events back into no-ops.
            latch = null
        }
    }

    /**
     * Asks every provider again on each call, so each call yields a new EventScheduler; only the
     * provider constructor fills these fields with providers.
     */
    override fun get(): Any {
        return EventScheduler(
            (executor as Provider).get() as Executor,
            (deviceProvider as Provider).get() as EventStore,
            (lock as x_2).get() as SchedulerBackend,
            (latch as Provider).get() as StoreGuard
        )
    }
}
