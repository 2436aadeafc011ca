/*
 * Converts a followed-authors model into FollowedAuthors by mapping each entry of its authorList
 * with toAuthor, keeping the list order.
 */
package com.elritix.data

import com.elritix.data.network.model.FollowedAuthorsModel
import pc.FollowedAuthors
import wb.toAuthor

internal object FollowedAuthorsMapper : (FollowedAuthorsModel) -> FollowedAuthors {
    override fun invoke(it: FollowedAuthorsModel): FollowedAuthors {
        return FollowedAuthors(it.authorList.map { item ->
            item.toAuthor()
        })
    }
}
