/*
 * Short names for five comic domain models. Because aliases are the same types, Chapter and
 * SearchHint here match those of app.comic.core.data.model.
 */
package app.comic.core.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookDetail = com.norleren.comic.domain.model.BookDetail
typealias Chapter = com.norleren.comic.domain.model.Chapter
typealias SearchHint = com.norleren.comic.domain.model.SearchHint
typealias User = com.norleren.comic.domain.model.User
typealias VIPCheckInfo = com.norleren.comic.domain.model.VIPCheckInfo
