package com.elritix.data

import app.model.DailyRewards
import app.model.VipDailyRewards
import io.reactivex.Single

// Names the screens and workers give the repositories of this package (Injection binds the same
// classes under these names).

/** The payment repository: orders, products and purchase completion (Injection's billingRepository()). */
typealias BillingDataRepository = PurchaseDataRepository

/** The book store's data source that the home and exclusive screens build on the store. */
typealias ResponseBody = StoreDataRepository

/** The ranking lists and tabs. */
typealias RankingDataRepository = RankDataRepository

/** The VIP daily rewards. */
typealias VipRepository = VipDataRepository

/** The bookshelf. */
typealias BookShelfRepository = BookShelfDataRepository

/** The reader's bookmarks (with the other small data calls), built as BookmarkRepository(store, 0). */
typealias BookmarkRepository = DataComponent

/** The daily rewards of a signed-in user, as the reward workers read them. */
@Suppress("UNCHECKED_CAST")
val VipDataRepository.userDailyRewards: Single<DailyRewards> get() = getUserDailyRewards() as Single<DailyRewards>

/** The VIP daily rewards, as the reward workers read them. */
@Suppress("UNCHECKED_CAST")
val VipDataRepository.vipDailyRewards: Single<VipDailyRewards> get() = getVIPDailyRewards() as Single<VipDailyRewards>

/** The payment channels (with their products) except [notInChannel], for the screen [source], as the payment dialog asks for them. */
fun PurchaseDataRepository.getPaymentChannels(notInChannel: Int, source: String) = getPaymentChannelsPayList(notInChannel, source)

/** The same channel list, as the reader's payment dialog asks for it. */
fun PurchaseDataRepository.fetchPaymentChannels(notInChannel: Int, source: String) = getPaymentChannelsPayList(notInChannel, source)

/** The products of one payment [channel] for the screen [source]. */
fun PurchaseDataRepository.fetchProductsByChannel(channel: String, source: String) = getProductList(channel, source)

/** The payment repository, as the restore-purchase screen names it. */
typealias PurchaseRepository = PurchaseDataRepository

/** The system repository (app config, discover channels), as the main and restore-purchase screens name it. */
typealias ReadingDataRepository = SystemDataRepository

/** The store the user repository works on, as the account settings read it. */
val UserRepository.coreStore: CoreStore get() = (this as UserDataRepository).coreStore

/** The signed-in user's id (0 when no one is signed in). */
val UserRepository.userId: Int get() = getUserId()

/** The signed-in user's details from the server (v1/user.info), as the book detail asks for them. */
fun UserDataRepository.getUser(): Single<app.model.UserInfo> =
    coreStore.remote.api.getUserInfo().map { com.google.android.play.core.appupdate.ModelMapper.toUserInfo(it) }

/** The payment-log screen's repository: the book repository, which the view-model factory hands it (getPaymentList). */
typealias SubscribeDataRepository = BookDataRepository
