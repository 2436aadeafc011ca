/*
 * Holds four untyped fields whose meaning depends on the constructor: raw error details, a Room
 * database with objects built from it, or an object pool, dependency map, list and set for graph
 * ordering. topologicalVisit reads the map that only the no-argument constructor creates, and
 * saveDependency needs the database constructor, so each method works only on an instance built
 * the matching way.
 */
package app.book.dao

import androidx.work.impl.model.b_2
import com.elritix.data.database.AppDatabase_Impl
import app.book.entity.PaymentOrderEntity
import java.util.ArrayList
import java.util.HashSet

class DependencyGraphStore {
    @JvmField
    val database: Any?

    @JvmField
    val dependencies: Any?

    @JvmField
    val visited: Any?

    @JvmField
    val visiting: Any?

    constructor(message: String?, className: String?, stackTrace: Array<StackTraceElement>?, cause: DependencyGraphStore?) {
        database = message
        dependencies = className
        visited = stackTrace
        visiting = cause
    }

    constructor(database: AppDatabase_Impl) {
        this.database = database
        dependencies = b_2(database, 17)
        visited = SharedStatement(database, 12)
        visiting = SharedStatement(database, 13)
    }

    constructor() {
        database = androidx.core.util.Pools.SimplePool<Any>(10)
        dependencies = androidx.collection.SimpleArrayMap<Any, Any>(0)
        visited = ArrayList<Any>()
        visiting = HashSet<Any>()
    }

    /**
     * Post-order depth-first walk in which set holds the nodes on the current path and list holds
     * the finished order, so each node lands after everything it depends on; if A needs B, list
     * ends [B, A]. Nodes already in list are skipped, and meeting a node still in set (A→B→A)
     * throws.
     */
    fun topologicalVisit(o: Any, list: ArrayList<Any>, set: HashSet<Any>) {
        if (list.contains(o)) return
        if (set.contains(o)) throw RuntimeException("This graph contains cyclic dependencies")
        set.add(o)
        val list1 = (dependencies as androidx.collection.SimpleArrayMap<Any, Any>).get(o) as ArrayList<Any>?
        if (list1 != null) {
            var i = 0
            val size = list1.size
            while (i < size) {
                topologicalVisit(list1[i], list, set)
                i++
            }
        }
        set.remove(o)
        list.add(o)
    }

    fun saveDependency(entity: PaymentOrderEntity?) {
        val db = database as AppDatabase_Impl
        db.assertNotMainThread()
        // If g throws, endTransaction runs without setTransactionSuccessful, so Room rolls the
        // write back.
        db.beginTransaction()
        try {
            (dependencies as b_2).g(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
