/*
 * Re-exports the comic version's domain models under this package, so code here uses the same
 * classes without conversion.
 */
package main.app.core.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias BookAndExt = com.norleren.comic.domain.model.BookAndExt
typealias Comment = com.norleren.comic.domain.model.Comment
typealias EndPageContent = com.norleren.comic.domain.model.EndPageContent
typealias User = com.norleren.comic.domain.model.User
