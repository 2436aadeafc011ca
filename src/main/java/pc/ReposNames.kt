/*
 * Aliases for repository models; where an alias and its class differ in name, no conversion takes
 * place and values pass straight through.
 */
package pc

// Classes of the data layer (repositories part) that this package names: the ones declared in the packages below.
typealias MessageResult = app.model.Message
/**
 * MessageResult names the class Message itself, not a wrapper around it.
 */
typealias BookReward = app.model.BookReward
typealias ChapterAuthorWord = app.model.ChapterAuthorWord
typealias ChapterDownloadItem = app.model.ChapterDownloadItem
typealias DedicatedBook = app.model.DedicatedBook
typealias FollowedAuthors = app.model.FollowedAuthors
typealias ReadLogItem = app.model.ReadLogItem
typealias RewardItem = app.model.RewardItem
typealias RewardTopThreeItem = app.model.RewardTopThreeItem
typealias Score = app.model.Score
typealias TipsChapterDownload = app.model.TipsChapterDownload
/**
 * UserVipDetail and ShellNames' VipOwner name the same class, UserVipOwner, so values of the two
 * mix freely.
 */
typealias UserVipDetail = app.model.UserVipOwner
typealias BookUrgeUpdateInfo = app.model.BookUrgeUpdateInfo
/**
 * The alias is singular, but the class is DailyRewards.
 */
typealias DailyReward = app.model.DailyRewards
typealias VoteTicket = app.model.VoteMonTicket
typealias LastPageBookInfo = app.model.LastPageBookInfo
typealias ScoreInfo = app.model.ScoreInfo

/** A reason a book can be reported for (the infringement report's rows, BookDataRepository.getReportInfo). */
typealias ReportBookInfo = app.model.TortBookInfo

/** A purchase of the payment log (SubscribeDataRepository.getPaymentList). */
typealias PaymentLogItem = app.model.PurchaseDetail
