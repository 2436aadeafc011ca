package com.elritix.data.search.database

import androidx.recyclerview.widget.e_2
import androidx.room.g
import androidx.room.p_2
import androidx.work.impl.t_2
import id.ActiveItemClickListener
import id.ActiveItemRunnable
import o1.d_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AppDataBase_Impl : AppDataBase() {
    @Volatile
    @JvmField
    var _searchHistoryDao: ActiveItemClickListener? = null

    override fun d(): p_2 {
        // Tracks the two history tables by name, with no views or shadow tables.
        return p_2(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "search_book_history", "search_keyword_history")
    }

    override fun e(config: g): d_2 {
        // The two hash strings let Room detect a schema change when the file is opened.
        val _openCallback: e_2 = e_2(config, t_2(this, 3), "6c2d5bdb008640f6688779612917c5a8", "071fef57768455b725ba927dd513c385")
        val _sqliteConfig: o1.b_2 = o1.b_2(config.a, config.b, _openCallback, false, false)
        val _helper: d_2 = config.c.d(_sqliteConfig)
        return _helper
    }

    /**
     * No auto migrations are declared, so the list is always empty.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList<Any>()
        return _autoMigrations
    }

    override fun i(): Set<Class<*>> {
        val _autoMigrationSpecs: MutableSet<Class<*>> = HashSet<Class<*>>()
        return _autoMigrationSpecs
    }

    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Both DAO types are registered with no type converters.
        _typeConvertersMap.put(ActiveItemClickListener::class.java, Collections.emptyList())
        _typeConvertersMap.put(ActiveItemRunnable::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override val searchHistoryDao: ActiveItemClickListener
        get() {
            // Double-checked creation of the DAO instance.
            val existing = _searchHistoryDao
            // Fast path without locking once the DAO exists; the field is volatile so the instance
            // is seen fully built.
            if (existing != null) {
                return existing
            }
            synchronized(this) {
                // Re-checked under the lock so two threads never create separate DAO instances.
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = ActiveItemClickListener(this)
                }
                return _searchHistoryDao!!
            }
        }
}
