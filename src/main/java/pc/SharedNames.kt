/*
 * Aliases used across packages; every alias keeps its class's name unchanged.
 */
package pc

// Classes that this package names are the ones declared in the packages below.
typealias BookExtension = app.model.BookExtension
/**
 * The same class as the one UnlockPageData's bulkList holds.
 */
typealias ChapterDownloadList = app.model.ChapterDownloadList
typealias ChapterSubscribeInfo = app.model.ChapterSubscribeInfo
typealias DiscoverChannel = app.model.DiscoverChannel
typealias DiscoverChannelList = app.model.DiscoverChannelList
typealias PaymentResult = app.model.PaymentResult
typealias ProofreadInfo = app.model.ProofreadInfo
typealias ReadLog = app.model.ReadLog
typealias ReserveChapter = app.model.ReserveChapter
typealias RewardTopThree = app.model.RewardTopThree
typealias ShareInfo = app.model.ShareInfo
/**
 * The same class as app.model.UserInfo itself, so values need no conversion.
 */
typealias UserInfo = app.model.UserInfo
typealias VipDailyRewards = app.model.VipDailyRewards
typealias VipPreemptInfo = app.model.VipPreemptInfo
