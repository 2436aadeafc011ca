package com.norleren.comic.domain.model

// The comic screens' names for classes of the comic API's model package (same fields).
typealias User = com.norleren.comic.remote.model.UserModel
typealias BalanceInfo = com.norleren.comic.remote.model.BalanceModel
typealias Balance = com.norleren.comic.remote.model.BalanceModel
typealias VipInfo = com.norleren.comic.remote.model.VIPInfoModel
typealias VIPInfo = com.norleren.comic.remote.model.VIPInfoModel
typealias VIPCheckInfo = com.norleren.comic.remote.model.VIPCheckInfoModel
typealias Banner = com.norleren.comic.remote.model.BannerModel
typealias Navigation = com.norleren.comic.remote.model.NavigationModel
typealias Recommend = com.norleren.comic.remote.model.RecommendModel
typealias Boutique = com.norleren.comic.remote.model.BoutiqueModel
typealias Book = com.norleren.comic.remote.model.BookModel
typealias Pagination<T> = com.norleren.comic.remote.model.PaginationModel<T>
typealias SearchBook = com.norleren.comic.remote.model.SearchBookModel
typealias RankBook = com.norleren.comic.remote.model.RankBookModel
typealias NavigationBook = com.norleren.comic.remote.model.RankBookModel
typealias RankingItem = com.norleren.comic.remote.model.RankBookModel
typealias Reward = com.norleren.comic.remote.model.RewardModel
typealias RewardLog = com.norleren.comic.remote.model.RewardLogModel
typealias PremiumDetail = com.norleren.comic.remote.model.PremiumModel
typealias LotteryResult = com.norleren.comic.remote.model.LotteryModel
typealias PopupAct = com.norleren.comic.remote.model.PopupActModel
typealias PurchaseProduct = com.norleren.comic.remote.model.PurchaseProductModel
typealias Message = com.norleren.comic.remote.model.MessageModel
typealias PaymentLog = com.norleren.comic.remote.model.PaymentModel
typealias CostDetail = com.norleren.comic.remote.model.CostDetailModel
typealias SubscribeRecord = com.norleren.comic.remote.model.CostDetailModel
typealias DownloadCheck = com.norleren.comic.remote.model.DownloadCheckModel
typealias Comment = com.norleren.comic.remote.model.CommentModel
typealias Topic = com.norleren.comic.remote.model.TopicModel
