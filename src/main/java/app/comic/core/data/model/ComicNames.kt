/*
 * Lets this package refer to the comic domain models by short names. An alias is the same type,
 * not a copy, so values pass between packages unconverted.
 */
package app.comic.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Chapter = com.norleren.comic.domain.model.Chapter
/**
 * The type argument passes through unchanged.
 */
typealias Pagination<T> = com.norleren.comic.domain.model.Pagination<T>
typealias PaymentLog = com.norleren.comic.domain.model.PaymentLog
typealias Reward = com.norleren.comic.domain.model.Reward
typealias SearchBook = com.norleren.comic.domain.model.SearchBook
typealias SearchHint = com.norleren.comic.domain.model.SearchHint
typealias Setting = com.norleren.comic.domain.model.Setting
typealias SubscribeRecord = com.norleren.comic.domain.model.SubscribeRecord
