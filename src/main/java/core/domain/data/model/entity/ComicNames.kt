/*
 * Five names are com.norleren.comic domain classes, while WelfareSignItem points to the remote
 * model WelfareSignListModel instead.
 */
package core.domain.data.model.entity

// Names this package gives to classes of the comic version declared elsewhere.
typealias Banner = com.norleren.comic.domain.model.Banner
typealias Book = com.norleren.comic.domain.model.Book
typealias Topic = com.norleren.comic.domain.model.Topic
typealias WelfareSign = com.norleren.comic.domain.model.WelfareSign
typealias WelfareSignItem = com.norleren.comic.remote.model.WelfareSignListModel
