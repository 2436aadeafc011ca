/*
 * Aliases six comic domain model types, among them User and the VIP types, so this package can use
 * them without naming the domain package.
 */
package com.novel.core.data.entity

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookAndExt = com.norleren.comic.domain.model.BookAndExt
typealias BookSubscription = com.norleren.comic.domain.model.BookSubscription
typealias ReadingReport = com.norleren.comic.domain.model.ReadingReport
typealias User = com.norleren.comic.domain.model.User
typealias VIPCheckInfo = com.norleren.comic.domain.model.VIPCheckInfo
typealias VIPInfo = com.norleren.comic.domain.model.VIPInfo
