/*
 * Gives the comic domain's five repository interfaces short names here. This UserRepository is the
 * comic one, not the one aliased in package sc.
 */
package shared.comic.core.data.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias BookStoreRepository = com.norleren.comic.domain.repository.BookStoreRepository
typealias DownloadRepository = com.norleren.comic.domain.repository.DownloadRepository
typealias RecordRepository = com.norleren.comic.domain.repository.RecordRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
