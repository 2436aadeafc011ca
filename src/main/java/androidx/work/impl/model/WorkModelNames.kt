package androidx.work.impl.model

// Library classes and calls under the short names the merged classes of this package use.

/** A work spec's tag (WorkManager's WorkTag: the tag, then the work spec id). */
typealias x_2 = WorkTag

// The database calls of the tag queries under Room's short names (as androidx.room.u_2 has them).
@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.b() = assertNotMainThread()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.c() = beginTransaction()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.p() = setTransactionSuccessful()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.k() = endTransaction()
