/*
 * Short names for eight comic domain models, including the generic Pagination. Any value of these
 * types passes to code that uses the full names.
 */
package app.core.comic.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Balance = com.norleren.comic.domain.model.Balance
typealias Book = com.norleren.comic.domain.model.Book
typealias BookAndExt = com.norleren.comic.domain.model.BookAndExt
typealias LotteryResult = com.norleren.comic.domain.model.LotteryResult
typealias NavigationBook = com.norleren.comic.domain.model.NavigationBook
/**
 * The type parameter passes straight through.
 */
typealias Pagination<T> = com.norleren.comic.domain.model.Pagination<T>
typealias Recommend = com.norleren.comic.domain.model.Recommend
typealias User = com.norleren.comic.domain.model.User
