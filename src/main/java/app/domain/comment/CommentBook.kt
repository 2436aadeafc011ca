/*
 * Holds a commented book's id, name, status, class name, word count and optional cover.
 */
package app.domain.comment

import com.elritix.domain.model.Image

data class CommentBook(
        val bookId: Int,
        val bookName: String,
        val bookStatus: Int,
        val className: String,
        val bookWords: Int,
        val cover: Image?
)
