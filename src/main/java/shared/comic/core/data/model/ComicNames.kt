/*
 * Gives the comic domain's model classes short names in this package. VIPInfo keeps its upper-case
 * spelling and names a different class from VipInfo.
 */
package shared.comic.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Banner = com.norleren.comic.domain.model.Banner
typealias Book = com.norleren.comic.domain.model.Book
typealias BookDetail = com.norleren.comic.domain.model.BookDetail
typealias Boutique = com.norleren.comic.domain.model.Boutique
typealias Navigation = com.norleren.comic.domain.model.Navigation
typealias Recommend = com.norleren.comic.domain.model.Recommend
typealias VIPInfo = com.norleren.comic.domain.model.VIPInfo
