/*
 * Short names for five comic repository interfaces. An implementation of the full-named interface
 * satisfies the alias too, since both are one type.
 */
package app.core.comic.domain.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias CommentRepository = com.norleren.comic.domain.repository.CommentRepository
typealias NavigationRepository = com.norleren.comic.domain.repository.NavigationRepository
typealias SearchRepository = com.norleren.comic.domain.repository.SearchRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
