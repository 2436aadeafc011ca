/*
 * Aliases only: Book and ReadingReport here are the very same classes.
 */
package app.reader.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias ReadingReport = com.norleren.comic.domain.model.ReadingReport
