/*
 * Short names for the comic book and user repositories, the same types as their targets.
 */
package app.common.core.data.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
