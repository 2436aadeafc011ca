/*
 * Keeps an ordered list of route entries with an insertion cursor. addAdapter inserts each new
 * entry at the cursor and advances it, and hasMore reports whether entries remain past it.
 */
package app.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.a0_2
import com.squareup.moshi.x_2

class AdapterRoutes {
    constructor(interp: Int) {
        this.routes = ArrayList()
        // With interp 1 the cursor starts at the front; any other value starts it at 128.
        this.position = if (interp == 1) 0 else 128
    }

    /**
     * The cursor stays at 0 here, so new adapters go in ahead of every entry in the given list.
     */
    constructor(routes: ArrayList<Any?>) {
        this.routes = routes
    }

    fun addAdapter(delegate: Class<*>?, jsonAdapter: JsonAdapter<*>?) {
        var i = a0_2.d
        if (jsonAdapter == null) {
            throw IllegalArgumentException("jsonAdapter == null")
        }
        routes.add(
            position++,
            x_2(delegate, jsonAdapter)
        )
    }

    fun hasMore(): Boolean {
        return position < routes.size
    }

    @JvmField
    val routes: ArrayList<Any?>

    @JvmField
    var position: Int = 0
}
