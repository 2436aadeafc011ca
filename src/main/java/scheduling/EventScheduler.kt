package scheduling

import storage.EventStore
import synchronization.StoreGuard
import java.util.concurrent.Executor

/** Where scheduled event uploads go. Written from its callers. */
interface SchedulerBackend

/** Schedules event uploads: runs on [executor], reads [store] under [guard], hands work to [backend]. */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val store: EventStore,
    @JvmField val backend: SchedulerBackend,
    @JvmField val guard: StoreGuard
)
