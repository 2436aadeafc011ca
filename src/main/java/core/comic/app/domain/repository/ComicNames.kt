/*
 * Four repository interfaces under short names; an object of the com.norleren.comic type is
 * accepted wherever these names are wanted, and the reverse.
 */
package core.comic.app.domain.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias CommentRepository = com.norleren.comic.domain.repository.CommentRepository
typealias DownloadRepository = com.norleren.comic.domain.repository.DownloadRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
