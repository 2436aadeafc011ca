/*
 * Returns the book_ids list from the response map, or an empty list when the key is absent.
 */
package com.elritix.data.network

object CheckInLibraryMapper : (Map<String, List<String>>) -> List<String> {
    override fun invoke(it: Map<String, List<String>>): List<String> {
        return it["book_ids"] ?: emptyList()
    }
}
