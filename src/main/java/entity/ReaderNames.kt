package entity

import app.model.ReadLog

// The reader's names for existing classes.
typealias CatalogChapter = app.model.Chapter

/** The book the reader opened, with the user's read log of it (null when never read). */
data class ReaderBook(val book: Book, val history: ReadLog?)

/** One day's reading time of a user (the reading_statistic row: day, user, total and still-to-sync seconds). */
typealias ReadingTime = app.book.entity.ReadingStatisticEntity
