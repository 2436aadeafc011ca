/*
 * Converts an author follow status model into a FollowStatus holding the mapped author and its
 * follow flag.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthorFollowStatusModel
import pc.FollowStatus
import wb.toAuthor

internal object AuthorFollowStatusMapper : (AuthorFollowStatusModel) -> FollowStatus {
    override fun invoke(it: AuthorFollowStatusModel) = FollowStatus(it.author.toAuthor(), it.follow)
}
