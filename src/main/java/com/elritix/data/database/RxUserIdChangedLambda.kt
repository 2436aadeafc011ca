/*
 * Returns the list's first id, or 0 for an empty list.
 */
package com.elritix.data.database

internal class RxUserIdChangedLambda : Function1<List<Int>, Int> {

    override fun invoke(it: List<Int>): Int {
        return if (it.isNotEmpty()) it[0] else 0
    }
}
