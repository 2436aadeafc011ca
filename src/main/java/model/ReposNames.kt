/*
 * Re-exports the data layer's app models under package model, so repositories name them here while
 * the values stay the app.model classes and need no conversion.
 */
package model

// Classes of the data layer (repositories part) that this package names: the ones declared in the packages below.
typealias AdConfigItem = app.model.AdConfigItem
typealias AdsConfig = app.model.AdsConfig
typealias AppConfig = app.model.AppConfig
typealias AppVersionNew = app.model.AppVersionNew
typealias Author = app.model.Author
typealias BatchSubscribeDetail = app.model.BatchSubscribeDetail
/**
 * In this package Book means app.model.Book, the same class that ShellNames' Books names.
 */
typealias Book = app.model.Book
typealias Config = app.model.Config
typealias CostBook = app.model.CostBook
/**
 * Kotlin aliases are interchangeable, so a List of CostDetail can be passed where a List of
 * ChapterSubscribeItem is expected.
 */
typealias CostDetail = app.model.CostDetail
/** A chapter bought of one book (the chapter-subscription screen's row, BookDataRepository.getChapterSubscribeList). */
typealias ChapterSubscribeItem = app.model.CostDetail
typealias PersonalizedConfig = app.model.PersonalizedConfig
typealias PurchaseDetail = app.model.PurchaseDetail
typealias PurchaseProduct = app.model.PurchaseProduct
typealias PurchaseWithBanner = app.model.PurchaseWithBanner
typealias RankBook = app.model.RankBook
typealias ReminderBook = app.model.ReminderBook
typealias RewardDetail = app.model.RewardDetail
typealias SameAuthorBooks = app.model.SameAuthorBooks
typealias Selected = app.model.Selected
typealias ShareTokenInfo = app.model.ShareTokenInfo
typealias TopRanking = app.model.TopRanking
typealias WebViewAdConfig = app.model.WebViewAdConfig
