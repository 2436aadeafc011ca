package androidx.work.impl.model

// Library classes and calls under the short names the merged classes of this package use.

/** A work spec's tag (WorkManager's WorkTag: the tag, then the work spec id). */
typealias x_2 = WorkTag

/** Whether an update is available (AppUpdateInfo.updateAvailability: 0 unknown, 1 none, 2 available, 3 in progress). */
internal val com.google.android.play.core.appupdate.AppUpdateInfo.a: Int
    get() = updateAvailability()

/** The update's install status (AppUpdateInfo.installStatus: 11 downloaded). */
internal val com.google.android.play.core.appupdate.AppUpdateInfo.b: Int
    get() = installStatus()

/** Closes the channel with [cause] (null: a normal close). */
internal fun kotlinx.coroutines.channels.SendChannel<*>.l(cause: Throwable?): Boolean = close(cause)

// The database calls of the tag queries under Room's short names (as androidx.room.u_2 has them).
@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.b() = assertNotMainThread()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.c() = beginTransaction()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.p() = setTransactionSuccessful()

@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.k() = endTransaction()
