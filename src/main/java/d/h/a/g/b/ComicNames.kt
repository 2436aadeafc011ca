/*
 * Seven short names for com.norleren.comic domain classes; VIPInfo points to a class spelled
 * VIPInfo, separate from the VipInfo that other packages alias.
 */
package d.h.a.g.b

// Names this package gives to classes of the comic version declared elsewhere.
typealias Banner = com.norleren.comic.domain.model.Banner
typealias Book = com.norleren.comic.domain.model.Book
typealias GenreItem = com.norleren.comic.domain.model.GenreItem
typealias User = com.norleren.comic.domain.model.User
typealias VIPInfo = com.norleren.comic.domain.model.VIPInfo
typealias WelfareSign = com.norleren.comic.domain.model.WelfareSign
typealias BenefitItem = com.norleren.comic.domain.model.BenefitItem
