/*
 * Lets this data package refer to the comic domain's repository types by their short names, with
 * no imports of the domain package.
 */
package com.norleren.comic.data.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias ActRepository = com.norleren.comic.domain.repository.ActRepository
/**
 * An alias is the same type as its target, so moving or renaming a domain repository breaks its
 * line here.
 */
typealias BookRepository = com.norleren.comic.domain.repository.BookRepository
typealias PaymentRepository = com.norleren.comic.domain.repository.PaymentRepository
typealias PopupActRepository = com.norleren.comic.domain.repository.PopupActRepository
typealias RankingRepository = com.norleren.comic.domain.repository.RankingRepository
typealias RecordRepository = com.norleren.comic.domain.repository.RecordRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
