/*
 * Keeps a table of entries keyed by s_2, guarded by the instance lock, and builds each entry with
 * the shared queue. register stores a new entry and clears any entry it replaces. release drops an
 * entry and, when its b flag is set and c holds a resource, passes a new t_2 for that resource to
 * listener.d outside the lock. register and release cast entries to HashMap and queue to
 * ReferenceQueue, and only the non-2 branch of the Int constructor creates those types.
 */
package app.util2

import android.util.SparseArray
import androidx.collection.f
import androidx.collection.i_2
import androidx.work.impl.model.h_2
import com.bumptech.glide.load.engine.c_2
import com.bumptech.glide.load.engine.n_2
import com.bumptech.glide.load.engine.s_2
import com.bumptech.glide.load.engine.t_2
import com.elritix.data.search.database.AppDataBase_Impl
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executors

class ResourceTracker {
    /**
     * Each constructor stores different objects in these fields, so they are typed as Any and cast
     * where they are used.
     */
    val entries: Any
    val queue: Any
    val owner: Any
    var listener: Any? = null

    constructor(type: Int) {
        when (type) {
            2 -> {
                owner = f<Any, Any>(0)
                entries = SparseArray<Any>()
                queue = i_2<Any>()
                listener = f<Any, Any>(0)
            }
            else -> {
                val executor = Executors.newSingleThreadExecutor(com.bumptech.glide.load.engine.b_2(0))
                entries = HashMap<Any, Any>()
                queue = ReferenceQueue<Any>()
                owner = executor
                executor.execute(androidx.core.widget.b_2(this, 12))
            }
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun register(key: s_2, resource: t_2<*>) {
        val entry = c_2(key, resource, queue as ReferenceQueue<Any>)
        // put returns the entry that key held before, if any; that entry has its c set to null and
        // clear() called on it.
        val removed = (entries as HashMap<Any, Any>).put(key, entry) as c_2?
        if (removed != null) {
            removed.c = null
            removed.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun release(entry: c_2) {
        val resourceToNotify = synchronized(this) {
            (entries as HashMap<Any?, Any?>).remove(entry.a)
            // This return leaves release itself, so nothing is reported when b is false or c is
            // null, but the map removal above has already happened.
            if (!entry.b) {
                return
            }
            entry.c ?: return
        }

        val listenerEntry = t_2(resourceToNotify, true, false, entry.a, listener as n_2)
        (listener as n_2).d(entry.a, listenerEntry)
    }

    constructor(database: AppDataBase_Impl) {
        owner = database
        entries = androidx.work.impl.model.b_2(database, 8)
        queue = h_2(database, 25)
        listener = h_2(database, 26)
    }
}
