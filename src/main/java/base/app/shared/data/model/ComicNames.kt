/*
 * Aliases only; Book and User are the very same types.
 */
package base.app.shared.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias User = com.norleren.comic.domain.model.User
