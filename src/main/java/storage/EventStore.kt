package storage

/** The store of events waiting to be uploaded. Written from its callers. */
interface EventStore
