/*
 * Holds recommended and latest comment lists; either defaults to null when not given.
 */
package com.norleren.comic.cache.model

import com.app.core.domain.model.Comment

data class CommentList(
    val recommendComment: List<Comment>? = null,
    val latestComment: List<Comment>? = null
)
