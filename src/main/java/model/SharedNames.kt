/*
 * Re-exports app.model classes for account, chapter, payment, personalization, ranking and search
 * data under package model, with no conversion between an alias and its class.
 */
package model

// Classes that this package names are the ones declared in the packages below.
typealias BindAccount = app.model.BindAccount
typealias BookExtension = app.model.BookExtension
typealias Chapter = app.model.Chapter
typealias ChapterDownloadItem = app.model.ChapterDownloadItem
typealias ChapterPre = app.model.ChapterPre
typealias PaymentChannel = app.model.PaymentChannel
typealias PaymentOrder = app.model.PaymentOrder
typealias PersonalTagAndClass = app.model.PersonalTagAndClass
typealias PersonalizedBookItem = app.model.PersonalizedBookItem
typealias PersonalizedFilter = app.model.PersonalizedFilter
typealias PersonalizedFilterBook = app.model.PersonalizedFilterBook
typealias RankName = app.model.RankName
typealias RankingBookList = app.model.RankingBookList
typealias RankingTabList = app.model.RankingTabList
typealias ReminderBookList = app.model.ReminderBookList
typealias SearchBook = app.model.SearchBook
typealias SelectedRecommend = app.model.SelectedRecommend
typealias User = app.model.User
/**
 * This is the class that the mapper's toVipDetail and mapUserVipDetail return, so their results
 * fit here directly.
 */
typealias UserVipOwner = app.model.UserVipOwner
