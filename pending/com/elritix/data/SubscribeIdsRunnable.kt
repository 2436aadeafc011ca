/*
 * Calls requireUser(), then hands the ids, that user's id and type to the database's
 * saveSubscribeIds.
 */
package com.elritix.data

import nf.a_2

class SubscribeIdsRunnable(
    val repository: BookDataRepository,
    val type: Int,
    val ids: IntArray
) : a_2 {
    override fun run() {
        repository.coreStore.requireUser()
        repository.coreStore.let {
            it.database.saveSubscribeIds(ids, it.userId(), type)
        }
    }
}
