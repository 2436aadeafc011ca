/*
 * Holds values that are set after construction rather than passed in. userId asks callback for the
 * id, adsConfigRepository hands back database, and schedule always reports a failure to the task
 * callback it is given.
 */
package app.book.dao

/**
 * What the ad repository needs, set by Injection: the config API (in cacheStore), the device
 * source (readerLauncher), the config database and a callback that gives the current user id.
 */
class LazyViewModelProperty(@JvmField val kind: Int) {
    @JvmField var version: Int = 0
    /**
     * Null until set. It is typed Any, so readers cast it to the type they expect, as they do
     * readerLauncher and database.
     */
    @JvmField var cacheStore: Any? = null
    @JvmField var readerLauncher: Any? = null
    @JvmField var database: Any? = null
    /**
     * Called on every userId read, so the id is never cached here.
     */
    @JvmField var callback: (() -> Int)? = null

    // A string queue saved as one string in preferences under itemsKey, each item followed by
    // separator; items is also the lock its writers hold.
    @JvmField val items: ArrayDeque<String> = ArrayDeque()
    /**
     * Null until set, like itemsKey and separator after it.
     */
    @JvmField var preferences: android.content.SharedPreferences? = null
    @JvmField var itemsKey: String? = null
    @JvmField var separator: String? = null

    /** The comment-like DAO of the book database, made by the generated database code. */
    constructor(database: androidx.room.RoomDatabase) : this(0) {
        // kind is 0 on this path, and only database is filled in.
        this.database = database
    }

    /** The current user's id; 0 (no user) while no callback is set. */
    fun userId(): Int = callback?.invoke() ?: 0

    /** The billing logger's transport: no log service is set up here, so [callback] is told the send failed. */
    fun schedule(event: v4.TransportEvent, callback: callbacks.TaskCallback) =
        callback.onSchedule(IllegalStateException("No transport for event ${event.priority}"))

    /** The ad config database, which the ad repository reads as its local source. */
    val adsConfigRepository: Any?
        get() = database
}
