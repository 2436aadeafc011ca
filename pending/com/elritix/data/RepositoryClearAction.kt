/*
 * Clears the repository's coreStore when run, for every value of type.
 */
package com.elritix.data

class RepositoryClearAction(
    val repository: BookDataRepository, val type: Int
) : nf.a_2 {
    override fun run() {
        when (type) {
            0 -> repository.coreStore.clear()
            else -> repository.coreStore.clear()
        }
    }
}
