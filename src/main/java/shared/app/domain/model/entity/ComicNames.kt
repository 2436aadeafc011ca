/*
 * Lets this package name the comic domain's Book, VipInfo and WelfareSign directly.
 */
package shared.app.domain.model.entity

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias VipInfo = com.norleren.comic.domain.model.VipInfo
typealias WelfareSign = com.norleren.comic.domain.model.WelfareSign
