/*
 * Flat value record of a book: ids, name, status, chapter count, last chapter id and title, score
 * and cover.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * bookCover is the only nullable field, so readers must handle its absence.
 */
data class ReminderBook(val bookId: Int,
                        val bookName: String,
                        val sectionId: Int,
                        val bookStatus: Int,
                        val bookChapters: Int,
                        val lastChapterId: Int,
                        val lastChapterTitle: String,
                        val bookCover: Image?,
                        val bookScore: Float)
