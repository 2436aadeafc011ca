/*
 * Gives this package short names for three comic repository interfaces; each alias is the same
 * type as its target.
 */
package app.comic.core.data.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias RecordRepository = com.norleren.comic.domain.repository.RecordRepository
typealias SearchRepository = com.norleren.comic.domain.repository.SearchRepository
typealias SystemRepository = com.norleren.comic.domain.repository.SystemRepository
