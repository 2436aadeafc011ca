/*
 * Pagination keeps its type parameter; Pagination, RankBook and SearchBook are the very
 * com.norleren.comic domain classes.
 */
package com.zalratec.comic.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Pagination<T> = com.norleren.comic.domain.model.Pagination<T>
typealias RankBook = com.norleren.comic.domain.model.RankBook
typealias SearchBook = com.norleren.comic.domain.model.SearchBook
