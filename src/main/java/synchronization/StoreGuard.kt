package synchronization

/** Runs work on the event store under its lock. Written from its callers. */
interface StoreGuard
