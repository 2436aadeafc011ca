/*
 * Gives domain code its names for app.model types; each alias is that same type, so nothing is
 * converted.
 */
package domain

// Classes that this package names are the ones declared in the packages below.
typealias ChapterDownloadItem = app.model.ChapterDownloadItem
typealias ChapterDownloadList = app.model.ChapterDownloadList
typealias ChapterSubscribeInfo = app.model.ChapterSubscribeInfo
typealias DiscountInfo = app.model.DiscountInfo
typealias ReadLog = app.model.ReadLog
typealias UserInfo = app.model.UserInfo
typealias UserProofread = app.model.UserProofread
