/*
 * Short names for four comic repositories. BookRepository and UserRepository here are the same
 * types as the aliases in app.common.core.data.repository.
 */
package app.comic.core.domain.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias AuthRepository = com.norleren.comic.domain.repository.AuthRepository
typealias BookDetailRepository = com.norleren.comic.domain.repository.BookDetailRepository
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
