/*
 * Declares the backend HTTP endpoints that the app's data layer calls, as a Retrofit interface
 * whose methods Retrofit turns into requests at run time. Each method maps its arguments onto
 * query parameters, form fields, converter-serialized or raw bodies, multipart parts or path
 * segments, and the reply is parsed into the declared model type. Most methods return an RxJava
 * Single, which sends nothing until subscribed and then emits one parsed reply or an error;
 * Completable methods report only success or failure, and the one suspend method returns the body
 * directly. The interface keeps no state and sets no order between calls. Several server paths
 * appear on more than one method, each read into a different reply type.
 */
package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdsRewardModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.AuthorFollowStatusModel
import com.norleren.comic.remote.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BindMessageModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookDetailTodayBookModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookListDetailModel
import com.elritix.data.network.model.BookListIdModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DeeplinkEventModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FollowedAuthorsModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.InviteEventModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.LibraryBookListModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PassCodeVerifyModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PersonalTagAndClassListModel
import com.elritix.data.network.model.PersonalizedAllTagModel
import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedExpandBookModel
import com.elritix.data.network.model.PersonalizedFilterModel
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PreferenceBookListModel
import com.elritix.data.network.model.PreferenceModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseWithVipModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.search.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SelectBookListModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShareContentModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TipsChapterDownloadModel
import com.elritix.data.network.model.TopRankingModel
import com.elritix.data.network.model.TopicRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.norleren.comic.remote.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPrivilegeInfoModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.model.WalletDetailsModel
import com.elritix.data.network.model.WebViewAdConfigModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AudioCollectionSyncModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.DeleteBookListModel
import com.elritix.data.network.request.EmailPasswordModel
import com.elritix.data.network.request.FreeExchangeModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.LikeOrCollectBookListModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.PersonalizedBlockBookModel
import com.elritix.data.network.request.PersonalizedBookExposeModel
import com.elritix.data.network.request.PrefersModel
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.ReportBookListModel
import com.elritix.data.network.request.RequestBookListModel
import com.elritix.data.network.request.RequestMyBookListModel
import com.elritix.data.network.request.SaveBookListModel
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import com.elritix.data.network.request.SavePersonalizedTagModel
import com.elritix.data.network.request.SavePreferModel
import com.elritix.data.network.request.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.TagsSearchModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit appends relative paths such as v1/share.info to the base URL, which must end in a
 * slash. The paths here that start with a slash replace whatever path the base URL has and keep
 * only its scheme and host. Each subscription to a returned Single or Completable sends its own
 * request, so subscribing twice calls the server twice. A non-2xx status arrives as an error, for
 * example an HttpException, and never as a parsed model.
 */
internal interface ApiService {
    /**
     * The argument named bookId is sent under the key target_id, not book_id. Both values are
     * always included in the query.
     */
    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") bookId: Int
    ): Single<ShareInfoModel>

    /**
     * Uses the same path and query keys as getBookDetailRelBook further down; only the reply type
     * differs, RecommendModel here and Recommend2Model there. A null num is dropped from the URL
     * instead of being sent empty.
     */
    @GET("v1/recommend.get")
    fun getRecommendIndex(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    /**
     * All six values are non-null and always sent. Retrofit percent-encodes subclass_ids and
     * sort_type as given, so a caller that passes several ids must join them into that one string
     * itself.
     */
    @GET("v1/pr2/v2/book/getList")
    fun getPages(
        @Query("section") section: Int,
        @Query("last_book_id") last_book_id: Int,
        @Query("subclass_ids") subclass_ids: String,
        @Query("book_status") book_status: Int,
        @Query("sort_type") sort_type: String,
        @Query("limit") limit: Int
    ): Single<PersonalizedFilterModel>

    /**
     * The values are posted as an x-www-form-urlencoded body. A Completable never reads the reply
     * body: it completes on a 2xx status and errors otherwise.
     */
    @FormUrlEncoded
    @POST("v1/pr1/click")
    fun like(
        @Field("section") section: String,
        @Field("book_id") bookId: String,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token")authToken: String
    ): Completable

    /**
     * Takes the same section, timestamp and auth_token values as like and exposure, but sends them
     * in the query string instead of a form body, along with lastBookId.
     */
    @GET("v1/pr1/getList")
    fun getLikeBooks(
        @Query("section") section: String,
        @Query("timestamp") timestamp: Long,
        @Query("auth_token")authToken: String,
        @Query("last_book_id") lastBookId: String
    ): Single<PersonalizedBookModel>

    /**
     * Retrofit expands the IntArray into one book_ids[] pair per element. For example, [3, 7]
     * posts book_ids%5B%5D=3&book_ids%5B%5D=7, with the brackets percent-encoded in the form body.
     * An empty array posts no book_ids[] pair at all.
     */
    @FormUrlEncoded
    @POST("v1/pr1/show")
    fun exposure(
        @Field("section") section: String,
        @Field("book_ids[]") bookIds: IntArray,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token")authToken: String
    ): Completable

    // launch
    @GET("v1/recommend.splash")
    fun getSplash(): Single<SplashModel>

    // auth
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun postEmailCode(@Field("email") email: String, @Field("send_type") send_type: String): Single<MessageModel>

    /**
     * The converter configured where this interface is built serializes the EmailPasswordModel
     * body. The reply is read as AuthModel, the same type that register, autoRegister and the
     * login calls return.
     */
    @POST("v1/user.email_register")
    fun emailRegister(@Body emailPwdModel: EmailPasswordModel): Single<AuthModel>

    @POST("v1/user.auto_register")
    fun autoRegister(@Body authUuidModel: AuthUuidModel): Single<AuthModel>

    @POST("v1/user.register")
    fun register(@Body registerModel: RegisterModel): Single<AuthModel>

    /**
     * Both values are posted as form fields; the argument named email_code is sent under the key
     * email_code.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun emailCodeLogin(@Field("email") email: String, @Field("email_code") email_code: String): Single<AuthModel>

    /**
     * Each map entry becomes one percent-encoded query pair, so the callers that fill the map
     * decide which keys are sent. An empty map requests v1/user.sns with no query at all.
     */
    @GET("v1/user.sns")
    fun loginbySnsDirect(@QueryMap params: Map<String, String>): Single<AuthModel>

    // book
    @GET("v1/book.show")
    fun getBookDetail(@Query("book_id") bookId: Int): Single<BookModel>

    // other
    @GET("v1/banner.indexV2")
    fun getBanners(@Query("section") section: Int, @Query("channel_id") channelId: Int): Single<List<BannerModel>>

    @GET("v1/index.quickentry")
    fun getQuickEntry(): Single<ActQuickMapModel>

    /**
     * Has no parameters. getAppVersionNew reads a different path, v1/version.update_tips, into
     * AppVersionNewModel.
     */
    @GET("v1/version.tips")
    fun getAppVersion(): Single<AppVersionModel>

    // toplist
    @GET("v1/bookRank.list")
    fun getRankList(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * rank_type_id is optional and disappears from the query when null; the other four values are
     * always sent. For example, (null, "7", 1, 20, 2) requests
     * bookRank.book_list?rank_id=7&section=1&limit=20&page=2.
     */
    @GET("v1/bookRank.book_list")
    fun requestRankListData(
        @Query("rank_type_id") rank_type_id: Int?,
        @Query("rank_id") rank_id: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    // recommend
    @GET("v1/recommend.newUserIndex")
    fun getNewUserRecommend(@Query("section") section: Int, @Query("is_new_user") is_new_user: Int): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.index")
    fun getSubRecommend(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * Returns the same list type as getSubRecommend, but from recommend.index2 and with the extra
     * new_user value in the query.
     */
    @GET("v1/recommend.index2")
    fun getSubRecommend2(@Query("section") section: Int, @Query("new_user") newUser: Int): Single<List<StoreRecommendModel>>

    @GET("v1/hotsearch.words")
    fun getHanding(): Single<SearchHotModel>

    /**
     * The reply is read as a bare array of strings rather than a model object.
     */
    @GET("v1/search.hot_keyword")
    fun getSearchHandingList(@Query("section") section: Int): Single<Array<String>>

    /**
     * POSTs the SearchModel through the converter and reads the reply as PaginationModel.
     * getSearchTageBook, getTagList, getBookLabel and searchByBookName return the same
     * PaginationModel of SearchBookModel.
     */
    @POST("v1/search.multi")
    fun getMulTiSearch(@Body searchModel: SearchModel): Single<PaginationModel<SearchBookModel>>

    /**
     * section is nullable here; when it is null, the request goes out without it.
     */
    @GET("v1/hotsearch.book")
    fun getSearchHandingBook(@Query("section") section: Int?): Single<SearchHotBookModel>

    @POST("v1/search.book_tags")
    fun getSearchTageBook(@Body searchModel: TagsSearchModel): Single<PaginationModel<SearchBookModel>>

    @GET("v1/recommend.get_vip_list")
    fun getVipRecommend(): Single<List<StoreRecommendModel>>

    @GET("v1/bookRank2.list")
    fun getRankListTab(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * Each map entry becomes a query pair. An empty map sends charge.list with no parameters.
     */
    @GET("v1/charge.list")
    fun getPurchaseList(@QueryMap params: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/charge.chapterItem")
    fun getPurchaseBatchItem(@QueryMap params: Map<String, String>): Single<PurchaseProductModel>

    /**
     * The fields are posted as a form body. bookId, opc_id and to_stay_recharge_id are left out of
     * the body when null, while the other six are always sent. createOrder further down posts the
     * same fields to the same path as a suspend function.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun orderCreate(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opc_id: Int?,
        @Field("to_stay_recharge_id") to_stay_recharge_id: Int?
    ): Single<PaymentOrderModel>

    @GET("v1/order.latest_query")
    fun getOrderLatest(@Query("channel_code") channelCode: String): Single<PaymentOrderModel>

    /**
     * The orders of a product and channel in a time span (start/end as the server writes dates);
     * offset and subscribe are left out when null.
     */
    @GET("v1/order.list")
    fun fetchOrders(
        @Query("token") token: String,
        @Query("product_id") skuId: String,
        @Query("channel") payChannel: Int,
        @Query("order_type") orderType: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("offset") offset: Int?,
        @Query("subscribe") subscribe: Int?
    ): Single<List<PaymentOrderModel>>

    @GET("v1/rank.list")
    fun getRecommendRankBookList(
        @Query("type") type: String,
        @Query("section") section: Int
    ): Single<List<RankBookModel>>

    /**
     * The map is serialized by the converter as the request body; it is not sent as form fields.
     * googleSubPay and googleSubPay2 send the same kind of map to their own paths and read the
     * same RechargeSuccessModel.
     */
    @POST("v1/charge.google")
    fun googlePay(@Body googleCharge: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe")
    fun googleSubPay(@Body googleCharge: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe2")
    fun googleSubPay2(@Body googleCharge: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/bookshelf.sync")
    fun syncBookshelf(
        @Body requestBody: RequestBody
    ): Single<ResponseBody>

    /**
     * UserBadgeModel here comes from the com.norleren.comic.remote.model package.
     * getUserCenterMessageRedDot and getTaskRedDot read the same type from their own paths.
     */
    @GET("v1/notification.usercenter")
    fun getMessageRedDot(): Single<UserBadgeModel>

    @GET("v1/version.update_tips")
    fun getAppVersionNew(): Single<AppVersionNewModel>

    /**
     * The argument named is_init is sent under the key mode. section is marked encoded, so
     * Retrofit inserts its text into the URL without percent-encoding, and any reserved characters
     * must already be encoded by the caller. A null section drops the parameter. As with
     * syncBookshelf, the reply is a buffered raw ResponseBody.
     */
    @GET("v1/bookshelf.pull")
    fun getBookshelfData(
        @Query("mode") is_init: Int,
        @Query("section", encoded = true) section: String?
    ): Single<ResponseBody>

    /**
     * The book id is posted as a form field, although the method only returns data.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_tips")
    fun getTofDownloadTips(
        @Field("book_id") bookId: Int
    ): Single<TipsChapterDownloadModel>

    /**
     * nextId is sent as a string under next_id, and both values are always present in the query.
     */
    @GET("v1/charge.task_list")
    fun getVoucherList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    @GET("v1/notification.usercenterV3")
    fun getUserCenterMessageRedDot(): Single<UserBadgeModel>

    @GET("v1/version.system_switch")
    fun getReaderActionData(): Single<ReaderWelfareCenterModel>

    /**
     * Builds a multipart POST. feed_content is a ready RequestBody and is written unchanged, while
     * parent_id, feed_class and system go through the request-body converter, so their encoding
     * depends on that converter. Each element of multipartFiles already carries its own name and
     * headers and is added as one part; an empty list adds no file parts.
     */
    @POST("v1/feedback.add")
    @Multipart
    fun submitFeedback(
        @Part("feed_content") feed_content: RequestBody,
        @Part("parent_id") parent_id: Int,
        @Part("feed_class") feed_class: Int,
        @Part("system") system: String,
        @Part multipartFiles: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * offset and limit are non-null, so both are always sent.
     */
    @GET("v1/feedback.my_feedback_list")
    fun getFeedbackList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    /**
     * Although it asks for one feed_id, the reply is read as a list of FeedDetailModel.
     */
    @GET("v1/feedback.detail")
    fun getFeedbackDetail(
        @Query("feed_id") feedId: Int
    ): Single<List<FeedDetailModel>>

    @GET("v1/ads.reward")
    fun getVideoUrlInfo(): Single<AdsRewardModel>

    /**
     * The argument named taskId is sent under the key id, and vId under version_id.
     */
    @GET("v1/ads.finish_new")
    fun getVideoReward(
        @Query("id") taskId: Int,
        @Query("version_id") vId: Int
    ): Single<AdRewardModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    /**
     * The converter serializes the map as the request body. The map's keys become whatever the
     * converter writes for them.
     */
    @POST("v1/kol/codeVerify")
    fun verifyKolCode(
        @Body params: Map<String, String>
    ): Single<PassCodeVerifyModel>

    /**
     * Returns the same AdsConfigsModel as getAdsList, but from a separate path that takes no
     * book_id.
     */
    @GET("v1/ads.unlogin_list_new")
    fun getAdsListNoLogin(): Single<AdsConfigsModel>

    @GET("v1/ads.list_new")
    fun getAdsList(
        @Query("book_id") bookId: Int
    ): Single<AdsConfigsModel>

    /**
     * POSTs the map through the converter. receiveOusiteDeeplinkEvent posts its map to
     * ousite_deeplink.event_receive instead and reads only a MessageModel.
     */
    @POST("v1/ousite_deeplink.event")
    fun ousiteDeeplinkEvent(
        @Body fields: Map<String, String>
    ): Single<DeeplinkEventModel>

    @GET("v1/ads.webviewCfg")
    fun getWebViewAdConfig(): Single<WebViewAdConfigModel>

    /**
     * A null section is left out of the query; topic_type, offset and limit are always sent.
     */
    @GET("v1/topic.topic_book_list")
    fun getTopicList(
        @Query("topic_type") topic_type: Int,
        @Query("section") section: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<BookTopicModel>>

    @GET("v1/topic.relevant_list")
    fun getTopicRelatedList(
        @Query("section") section: Int,
        @Query("book_id") book_id: Int
    ): Single<List<BookTopicModel>>

    @GET("v1/topic.get_book_list")
    fun getTopicDetail(
        @Query("id") id: Int
    ): Single<BookTopicListModel>

    /**
     * Sends the same request as getRecommendIndex and reads the reply as Recommend2Model instead
     * of RecommendModel.
     */
    @GET("v1/recommend.get")
    fun getBookDetailRelBook(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<Recommend2Model>

    /**
     * is_only_current is an Int here, so any flag value is sent as a number.
     */
    @GET("v1/recommend.get_more")
    fun getBookDetailRelBookMore(
        @Query("tj_id") tj_id: String,
        @Query("section") section: Int,
        @Query("is_only_current") is_only_current: Int
    ): Single<StoreRecommendModel>

    /**
     * The limit is dropped from the URL when null, and only book_id is sent.
     */
    @GET("v1/book.hot_list")
    fun getBookDetailHotBook(
        @Query("book_id") book_id: Int,
        @Query("limit") limit: Int?
    ): Single<RecommendModel>

    @GET("v1/book.end_relation")
    fun getBookDetailRelBookList(
        @Query("book_id") book_id: Int
    ): Single<BookEndRelationModel>

    @GET("v1/book.free_info")
    fun getFreeChapterList(
        @Query("book_id") book_id: Int
    ): Single<BookFreeInfoModel>

    /**
     * channel_id is a String here, while getBanners takes an Int under the same key.
     */
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channel_id: String
    ): Single<UpdateBookListModel>

    /**
     * The key is section_id, not section as in most of the other recommendation calls.
     */
    @GET("v1/index.navigation")
    fun getStoreNavigation(
        @Query("section_id") section_id: Int
    ): Single<List<StoreNavigationModel>>

    /**
     * Because the path starts with a slash, it resolves against the root of the base URL's host.
     */
    @GET("/v1/user.preference_list")
    fun getInterestList(
        @Query("section") section: Int,
        @Query("select_type") select_type: Int
    ): Single<PreferenceModel>

    @GET("v1/new_book.index")
    fun getNewBookList(
        @Query("section") section: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * Has the same parameters and reply type as getFeatureSpecialList, which reads
     * recommend.featured_special instead.
     */
    @GET("v1/recommend.featured")
    fun getFeatureCustomList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

    @GET("v1/recommend.featured_special")
    fun getFeatureSpecialList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

    /**
     * This path starts with a slash, but getTopicIdRelBookList calls item_recommend.index without
     * one. If the base URL carries a path, only the slashless form keeps it. The id is an Int here
     * and a String there, and the two read different reply types.
     */
    @GET("/v1/item_recommend.index")
    fun getFeatureIdRelBookList(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/item_recommend.index")
    fun getTopicIdRelBookList(
        @Query("id") id: String,
        @Query("section") section: Int
    ): Single<TopicRecommendModel>

    /**
     * All four values are always sent; hidden_book is an Int like the paging values.
     */
    @GET("v1/recommend.rand_banner")
    fun getFeatureRandBannerList(
        @Query("hidden_book") hidden_book: Int,
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedModel>>

    /**
     * Has a leading-slash path; all five parameters are non-null and are always in the query.
     */
    @GET("/v1/recommend.posRefresh")
    fun refreshRecommendPos(
        @Query("pos_name") pos_name: String,
        @Query("section") section: Int,
        @Query("show_type") show_type: String,
        @Query("show_num") show_num: Int,
        @Query("channel_id")channelId: String
    ): Single<StoreRecommendModel>

    /**
     * Reads the same_author path into a list of SearchBookModel. sameAuthorBooks reads
     * same_author_new into SameAuthorBooksModel.
     */
    @GET("v1/search.same_author")
    fun getSearch(
        @Query("book_id") book_id: Int,
        @Query("is_get_current_book") is_get_current_book: Int
    ): Single<List<SearchBookModel>>

    /**
     * The reply is read as a map from string keys to lists of ShelfGradeBookModel; the keys are
     * taken as the server sends them.
     */
    @GET("v1/bookshelf.gradeBook")
    fun getMemberGradeData(
        @Query("section") section: Int
    ): Single<Map<String, List<ShelfGradeBookModel>>>

    /**
     * Posts the caller's RequestBody unchanged to the same path as syncBookshelf. Here Single<Any>
     * lets the converter choose the parsed shape, so callers receive an untyped value.
     */
    @POST("v1/bookshelf.sync")
    fun syncMergeBookshelf(
        @Body requestBody: RequestBody
    ): Single<Any>

    @POST("v1/bookshelf.batchDel")
    fun operationDeleteBookshelf(
        @Body body: AudioCollectionSyncModel
    ): Single<MessageModel>

    /**
     * Posts the id as a form field to task.finish_reuse. finishTask posts the same field to
     * task.finish.
     */
    @POST("v1/task.finish_reuse")
    @FormUrlEncoded
    fun receiveVoucher(
        @Field("id")id: Int
    ): Single<MessageModel>

    @GET("v1/notification.background_icon")
    fun getBackgroundIcon(): Single<List<ThemeConfigModel>>

    /**
     * Although this is a POST, type travels in the query. With no body parameter, Retrofit sends
     * an empty request body.
     */
    @POST("v1/siteMessage.allRead")
    fun setReadAllMessages(@Query("type") type: Int): Single<MessageModel>

    @GET("v1/siteMessage.getList")
    fun getMessageList(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<DLMessageDataModel>

    @GET("v1/book/userFreeChapters")
    fun getFreeChapter(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    /**
     * Posts the same OrderModel body as postWeixinPay, which uses charge.weixin and reads
     * WechatPayModel instead of AliPayModel.
     */
    @POST("v1/charge.alipay")
    fun postAlipay(@Body orderModel: OrderModel): Single<AliPayModel>

    @POST("v1/charge.weixin")
    fun postWeixinPay(@Body orderModel: OrderModel): Single<WechatPayModel>

    @POST("v1/sd/addData")
    fun createBookList(@Body saveBookListModel: SaveBookListModel): Single<BookListIdModel>

    /**
     * Has a leading-slash path, unlike createBookList, which posts to a relative sd path.
     */
    @POST("/v1/sd/delData")
    fun noticeDelBookList(@Body deleteBookListModel: DeleteBookListModel): Single<MessageModel>

    /**
     * All three values are non-null and always sent; Retrofit percent-encodes keyword.
     */
    @GET("v1/sd/getAddBookList")
    fun showBookList(
        @Query("section") section: Int,
        @Query("list_type") list_type: Int,
        @Query("keyword") keyword: String
    ): Single<SelectBookListModel>

    @POST("v1/sd/getList")
    fun getBookListLastMessage(@Body book_club_list_model: RequestBookListModel): Single<BookClubListModel>

    @GET("v1/sd/getInfo")
    fun getBookListDataById(@Query("sd_id") sd_id: Int, @Query("section") section: Int): Single<BookListDetailModel>

    @POST("v1/sd/blockData")
    fun blockBookListById(@Body blockBookListByIdBody: ReportBookListModel): Single<MessageModel>

    /**
     * Being a Completable, it ignores the reply body and reports only whether the status was 2xx.
     */
    @POST("v1/sd/interact")
    fun shareBookList(@Body shareBookListModel: LikeOrCollectBookListModel): Completable

    @GET("v1/share.params")
    fun getShareParams(
        @Query("book_id") book_id: String,
        @Query("share_type") share_type: String
    ): Single<ShareContentModel>

    /**
     * Has a leading-slash path. The reply is read as a map from string keys to Int values rather
     * than as a model.
     */
    @GET("/v1/chapter.chapterProofreadInfo")
    fun getChapterProofreadInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    /**
     * Posts the map through the converter. updatePlayListStatistic posts a map to sd/showData the
     * same way; neither reads a reply body.
     */
    @POST("v1/cr/report/bookClick")
    fun updatePlayStatistic(@Body updatePlayStatisticBody: Map<String, String>): Completable

    @POST("v1/sd/showData")
    fun updatePlayListStatistic(@Body updatePlayStatisticBody: Map<String, String>): Completable

    @GET("v1/book.urge_update_info")
    fun getUpdateDetail(
        @Query("book_id") book_id: Int,
        @Query("chapter_id") chapter_id: Int
    ): Single<BookUrgeUpdateInfoModel>

    /**
     * The argument named gender is sent as the key query parameter.
     */
    @GET("v1/tokenizer.url")
    fun getShareTokenInfo(@Query("key") gender:String):Single<ShareTokenInfoModel>

    /**
     * The reply is a bare list of BookModel rather than a paging wrapper.
     */
    @GET("v1/index.guessyoulike")
    fun getYouLikeBook(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channel_id: String
    ): Single<List<BookModel>>

    @GET("v1/chaseUpdate.userBookAllList")
    fun getBookMarkList(): Single<ReminderBookListModel>

    /**
     * The map is serialized as the body, as in the Google charge calls, and the reply is read as
     * the same RechargeSuccessModel.
     */
    @POST("v1/charge.huawei")
    fun huaweiPay(@Body paramsMap:Map<String,String>):Single<RechargeSuccessModel>

    /**
     * Sends the token in the query of a GET. uploadFirebaseToken does the same under
     * firebase.upload_id.
     */
    @GET("v1/huawei.upload_id")
    fun uploadHmsToken(@Query("push_id") push_id: String): Single<Any>

    /**
     * Builds a multipart POST. content is written as given, while page_url goes through the
     * converter. page_url and multipartFile are each left out of the body when null, so a report
     * can carry content alone.
     */
    @POST("v1/report.error_submit")
    @Multipart
    fun answerFeedback(@Part("content") content: RequestBody, @Part("page_url") page_url: String?,@Part multipartFile: MultipartBody.Part?): Single<MessageModel>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @GET("v1/chapter.user_preference_books")
    fun getPageRecommendList(
        @Query("book_id") bookId: Int,
        @Query("recommend_book") recommendBook: Int
    ): Single<BookRecommendModel>

    /**
     * Retrofit expands current_class[] into one query pair per array element. For example, [2, 5]
     * adds current_class%5B%5D=2&current_class%5B%5D=5, and an empty array adds none.
     */
    @GET("v1/user.readingPreferenceBookList")
    fun getPageRecommend(
        @Query("section_id") section_id: Int,
        @Query("page") page: Int,
        @Query("like_book_page") like_book_page: Int,
        @Query("other_book_page") other_book_page: Int,
        @Query("current_class[]") current_class: IntArray
    ): Single<PreferenceBookListModel>

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkMobile(@Field("mobile") mobile:String):Single<CheckerModel>

    @GET("v1/event.invite")
    fun getInviteEvent(@Query("book_id") book_id: Int):Single<InviteEventModel>

    @GET("v1/firebase.upload_id")
    fun uploadFirebaseToken(@Query("push_id") push_id: String):Single<Any>

    /**
     * offset is a nullable String, so a null offset drops it from the query. As in
     * getBookshelfData, section is inserted unencoded, or left out when null.
     */
    @GET("v1/bookshelf.lists")
    fun getShelfData(
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("mode") mode: Int,
        @Query("section",encoded = true) section: String?
    ): Single<BookShelfPullDataModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPageBookPrivilegeInfo(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    /**
     * A Boolean query value is written as true or false; null leaves spread_shield out.
     * getChapterPrice and getSimpleCatalog handle it the same way.
     */
    @GET("v1/chapter.ordered")
    fun getBookSub(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") isSpreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * Posts the map through the converter. saveShelfData does the same to shelf.save.
     */
    @POST("v1/shelf.delete")
    fun deleteShelfData(
        @Body params: Map<String, String>
    ): Single<Any>

    @GET("v1/chapter.subscribe_tips2")
    fun getChapterPrice(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    @GET("v1/product.vip")
    fun getVipProductList(
        @Query("channel_code") channel_code: String,
        @Query("currency") currency: String
    ): Single<FuelPackageCardModel>

    /**
     * Each map entry becomes a query pair. getChargeChannelPayList and getProductInfo take their
     * parameters from a map the same way.
     */
    @GET("v1/charge.chargeVipList")
    fun getChargeVipPrivileges(@QueryMap params: Map<String, String>): Single<PurchaseWithVipModel>

    @GET("v1/charge.vip_list")
    fun getVipBuyInfoList(
        @Query("channel_code") channelCode: String,
        @Query("privilege_info") privilege_info: String
    ): Single<UserVIPInfoDetailModel>

    /**
     * A form POST that carries both ids as fields, despite the get prefix in its name.
     */
    @POST("v1/charge.receive_prize")
    @FormUrlEncoded
    fun getUpgradeCoupon(
        @Field("event_id") event_id: Int,
        @Field("prize_id") prize_id: Int
    ): Single<MessageModel>

    @GET("v1/charge.toStayPopup")
    fun getToStayData(): Single<RetainPaymentModel>

    @GET("v1/chapter.info")
    fun getChapterAuthorWords(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<ChapterAuthorWordModel>

    /**
     * Has a leading-slash path; all five values are sent, including what_paragraph.
     */
    @GET("/v1/chapter.chapterProofreadList")
    fun getProofreadRankList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") what_paragraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginationModel<ProofreadInfoModel>>

    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftbagItem():Single<List<GiftPackItemModel>>

    /**
     * Has the same map-in-query shape and reply type as getChargeChannelPayVipList, which calls
     * channel_pay_vip_list.
     */
    @GET("v1/charge.channel_pay_list")
    fun getChargeChannelPayList(@QueryMap paramsMap:Map<String, String>):Single<PaymentChannelsPayListModel>

    @GET("v1/charge.channel_pay_vip_list")
    fun getChargeChannelPayVipList(@QueryMap paramsMap:Map<String, String>):Single<PaymentChannelsPayListModel>

    @GET("/v1/system.warn")
    fun getSystemWarn():Single<ActOperationModel>

    /**
     * Like logEmail, it returns AuthModel; each takes its own request model as the
     * converter-serialized body.
     */
    @POST("v1/user.login")
    fun logMobile(@Body login:AuthMobileModel):Single<AuthModel>

    @POST("v1/user.email_login")
    fun logEmail(@Body login:AuthEmailModel):Single<AuthModel>

    /**
     * limit and chapter_limit are optional and dropped when null; app_page, book_id and offset are
     * always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getChapterBookAroundData(
        @Query("app_page") appPage: String,
        @Query("book_id") book_id: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit")chapter_limit: Int?
    ): Single<EndPageBookModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang:String) :Single<MessageModel>

    @GET("v1/cfg/appCommon")
    fun getAppCommon(@Query("section") section: Int): Single<AppConfigModel>

    @POST("v1/user.bindmobile")
    fun bindMobile(@Body mobile: MobileModel): Single<Any>

    /**
     * Although this is a GET, all four identifiers go in its query string and all are required.
     */
    @GET("v1/report.app_id")
    fun reportAdId(@Query("gaid") gaid: String, @Query("oaid") oaid: String,
                   @Query("distinct_id") distinct_id: String,
                   @Query("from_channel") from_channel: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendGooglePlaySms(@Field("mobile") mobile: String):Single<Any>

    /**
     * The offset is the only paging value here, and no limit is sent.
     */
    @GET("v1/user.batch_detail")
    fun getBatchDetailOrder(@Query("book_id") bookId: Int, @Query("parent_id") parent_id: Int,
                            @Query("offset") offset: Int): Single<List<BatchSubscribeDetailModel>>

    @GET("v1/notification.taskRedDot")
    fun getTaskRedDot(): Single<UserBadgeModel>


    /**
     * Both values are Strings and are posted as form fields exactly as given, without number
     * formatting.
     */
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonthTicket(
        @Field("book_id")
        book_id: String,
        @Field("vote_number")
        vote_number: String
    ):Single<VoteMonTicketModel>

    /**
     * Has a leading-slash path. The reply is read as a map from string keys to Int values.
     */
    @GET("/v1/comment.whatParagraph")
    fun getTargetParagraph(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int
    ):Single<Map<String,Int>>

    /**
     * All six values ride in the query of a GET. order and order_file are Floats written with
     * Kotlin's toString, so 3f goes out as 3.0 and 1.5f as 1.5. parent_tid is a String while tid
     * is an Int.
     */
    @GET("v1/bookshelf.save")
    fun saveBookShelf(@Query("tid")  tid: Int,
                      @Query("status") status: Int,
                      @Query("top") top: Int,
                      @Query("order") order: Float,
                      @Query("order_file") order_file: Float,
                      @Query("parent_tid")  parent_tid: String):Single<MessageModel>

    /**
     * Shares its path and ShelfSyncModel body with syncCloudShelf; this method reads the reply as
     * Any, while syncCloudShelf reads a list of CloudShelfModel.
     */
    @POST("v1/shelf.sync")
    fun syncShelfData(@Body body: ShelfSyncModel):Single<Any>

    /**
     * Has a leading-slash path under reward, like giveBookRewardValues and getRewardTopThree.
     */
    @GET("/v1/reward.ranking")
    fun getBookSupportersAll(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ):Single<FanRanksListModel>

    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getBookLastPageGetPremiumPrize( @Query("event_id") eventId: Int,
                                        @Query("prize_id") prizeId: Int):Single<MessageModel>

    @GET("v1/user.snsinfo")
    fun getSnsInfo(): Single<BindMessageModel>

    /**
     * Has a leading-slash path. The form key contains hyphens, new-device-uuid, and is sent
     * exactly as written.
     */
    @POST("/v1/user.bind_device_number")
    @FormUrlEncoded
    fun bindPhoneNumberAccount(
        @Field("new-device-uuid") newDeviceUuid: String
    ): Single<BindDeviceModel>

    @GET("v1/popup.adsense")
    fun getAllOperatingNew(
        @Query("pop_position") pop_position:Int
    ):Single<ActOperationListModel>

    @GET("v1/vip.preempt")
    fun getVipPreviewPrivilege(@Query("book_id") book_id: Int): Single<VipPreemptInfoModel>

    @GET("v1/vip.privilege_info")
    fun getAllPremiumVipPrivileges():Single<VipPrivilegeInfoModel>

    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap paramsMap:Map<String, String>):Single<PurchaseProductModel>

    /**
     * Both ids are posted as form fields; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    fun paypalPay(@Field("product_id")productId:String,@Field("payment_id") paymentUniqueId:String):Single<Any>

    /**
     * Sends the redeem code in a GET query, where Retrofit percent-encodes it.
     */
    @GET("v1/redeem.exchange")
    fun exchange(@Query("redeem_code") redeemCode: String):Single<Any>

    @GET("v1/myvip.detail")
    fun getImageUserInfo(): Single<UserVipOwnerModel>

    @GET("v1/chapter.batch_list")
    fun getBatchTaskNumber(): Single<BatchSubscribeCountModel>

    @GET("v1/user.cost_list")
    fun getConsumptionRecordList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    /**
     * The book id is sent along with offset and limit, all three always present.
     */
    @GET("v1/user.cost_detail")
    fun getBookDetaiCost(
        @Query("book_id") book_id: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/user.cost_reduction")
    fun getReductionInfo():Single<DiscountReductionInfoModel>

    /**
     * Posts a PasswordModel body to user.resetpass and reads an untyped reply. setpassword posts
     * the same model type to user.setpass and reads AuthModel.
     */
    @POST("v1/user.resetpass")
    fun changePwd(
        @Body passwordModel: PasswordModel
    ): Single<Any>

    @FormUrlEncoded
    @POST("v1/report.installReferrer")
    fun reportInstallReferrer(@Field("referrer") referrer:String,
                              @Field("type") type:String):Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun checkMailCodeLogin(@Field("email") email: String,
                           @Field("send_type") send_type:String,
                           @Field("email_code") email_code:String):Single<MessageModel>

    /**
     * Has a leading-slash path and no parameters.
     */
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    /**
     * A null code is left out of the form body; email and send_type are always posted.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun postEmailLoginCode(@Field("email") email:String,
                           @Field("send_type") send_type: String,
                           @Field("code")code:String?):Single<MessageModel>

    @POST("v1/report.reportConfigAdvertised")
    fun postReportConfigAdvertised(@Body body: String):Completable

    @GET("v1/author.home")
    fun checkAuthorInfo(
        @Query("author_user_id") author_user_id: Int
    ):Single<AuthorFollowStatusModel>

    /**
     * Posts to the same user.set_email path as verifyEmailCode, but sends send_type as well. The
     * argument named email is sent under user_email.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailNumberAccount(
        @Field("user_email") email: String,
        @Field("email_code") email_code: String,
        @Field("send_type") send_type:String
    ):Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun getUserEmail(@Field("email") email: String):Single<EmailCheckModel>

    @POST("v1/user.setpass")
    fun setpassword(
        @Body passwordModel: PasswordModel
    ):Single<AuthModel>

    /**
     * All four values are posted as form fields in one request, and the reply is read as
     * AuthModel.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setemailpass(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") email_code: String,
        @Field("send_type") send_type: String
    ):Single<AuthModel>

    /**
     * Both ids fill path segments and the two flags go in the query. For example, book 12 and
     * chapter 345 with flags 1 and 0 request
     * v1/chapter2/12/345?auto_subscribe=1&is_preview_content=0. getChapterDetail uses the
     * v1/chapter path without the preview flag.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetailNew(
        @Path("book_id") book_id: Int,
        @Path("chapter_id") chapter_id: Int,
        @Query("auto_subscribe") auto_subscribe: Int,
        @Query("is_preview_content") is_preview_content: Int
    ): Single<ChapterDetailNewModel>

    /**
     * Has a leading-slash path under user, like getInterestList.
     */
    @GET("/v1/user.preference_book")
    fun getTitleTodayList(
        @Query("book_id") book_id: Int
    ): Single<BookDetailTodayBookModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun postBindCheckEmailAuth(@Field("email") email:String, @Field("send_type") send_type:String,
                               @Field("email_code") emailCode:String):Single<MessageModel>

    @GET("v1/month_ticket.user_balance")
    fun getMonTicketNumber():Single<MonTicketModel>

    @GET("v1/user.syncCostData")
    fun getConsumeInfoCheckData():Single<MessageModel>

    /**
     * A single Int field, during, is posted, and the reply is read as ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun postReportReading(@Field("during") during:Int): Single<ReadingReportModel>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun changeNickName(@Field("nickname") nickname:String):Single<Any>

    @GET("v1/user.follow_author_list")
    fun getFollowAuthorList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<FollowedAuthorsModel>

    @GET("v1/bookshelf.bookShelfNewestRecommend")
    fun getBookShelfRecommendData(
        @Query("section")section:Int
    ):Single<RecentCollectModel>

    @POST("v1/user.freelimit_exchange")
    fun getFreelimitExchange(
        @Body body: FreeExchangeModel
    ):Single<MessageModel>

    @GET("v1/user.charge")
    fun getChargeRecordNew(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<List<PurchaseDetailModel>>

    /**
     * Has the same offset and limit shape and the same list of PremiumModel as getMorePremiumDetai
     * and getDedicatedDetail; only the path differs.
     */
    @GET("v1/user.premium")
    fun getPurchaseDetail(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/user.premium_more")
    fun getMorePremiumDetai(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<List<PremiumModel>>

    @GET("v1/user.premium_dedicated")
    fun getDedicatedDetail(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<List<PremiumModel>>

    /**
     * All three ratings are posted together as form fields, with none optional.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun givingScore(
        @Field("score_target") score_target: Int,
        @Field("translation_quality") translation_quality: Int,
        @Field("story_development") story_development: Int
    ):Single<MessageModel>

    @GET("v1/book.user_score")
    fun ratingState(@Query("book_id") book_id: Int):Single<ScoreModel>

    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun complaintState(
        @Field("comment_id") comment_id: Int,
        @Field("complaint_type") complaint_type: Int
    ):Single<ComplaintChapterModel>

    /**
     * A form POST on a leading-slash path; type is a String field.
     */
    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun givingPraise(
        @Field("id") id: Int,
        @Field("type") type: String
    ):Single<MessageModel>

    @GET("/v1/book.userProofread")
    fun getUserProofreadState(
        @Query("book_id") book_id: Int
    ):Single<UserProofreadModel>

    /**
     * Returns the same list of WalletDetailsModel as accountDetails, which reads user.goldlist
     * instead of user.incomeList.
     */
    @GET("v1/user.incomeList")
    fun writingToExchange(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<List<WalletDetailsModel>>

    @GET("v1/user.goldlist")
    fun accountDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Single<List<WalletDetailsModel>>

    /**
     * Reads v1/user.surplus into the BalanceModel from com.norleren.comic.remote.model.
     * fetchBalance reads the same path into the BalanceModel of this data package.
     */
    @GET("v1/user.surplus")
    fun surplusCommon():Single<BalanceModel>

    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun readerUseCoupon(
        @Field("id") id: Int
    ):Single<CouponPopupModel>

    /**
     * offset and limit are nullable and drop out of the query when null. user_status is always
     * sent.
     */
    @GET("v1/prize.use_prize_list")
    fun readerUseCouponState(
        @Query("user_status") user_status: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ):Single<BenefitsCardListModel<BenefitsCardModel>>

    @FormUrlEncoded
    @POST("v1/user.block")
    fun userBlock(@Field("block_user_id") block_user_id:String):Single<MessageModel>

    /**
     * The three values are posted as form fields, and the reply is read as ComplaintChapterModel,
     * the same type that complaintState returns.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun complaintChapter(
        @Field("book_id")
        book_id: Int,
        @Field("chapter_id")
        chapter_id: Int,
        @Field("complaint_type")
        complaint_type: Int
    ):Single<ComplaintChapterModel>

    /**
     * Posts to report.book_content with a String type field, and the reply is read only as a
     * MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun complaintChapterBook(
        @Field("book_id")
        book_id: Int,
        @Field("chapter_id")
        chapter_id: Int,
        @Field("type")
        type: String
    ):Single<MessageModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldList():Single<ShieldListModel>

    /**
     * Posts to book.vote2. voteBook posts the same two fields to book.vote and reads an untyped
     * reply.
     */
    @FormUrlEncoded
    @POST("v1/book.vote2")
    fun votesCommon(
        @Field("book_id")
        book_id: Int,
        @Field("vote_num")
        vote_num: Int
    ):Single<MessageModel>

    /**
     * Posts to the same book.reward2 path with the same two fields as giveBookReward; this method
     * reads MessageModel, while giveBookReward reads Any.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun giveBookRewardIds(
        @Field("book_id")
        book_id: Int,
        @Field("prize_id")
        prize_id: Int
    ):Single<MessageModel>

    /**
     * Has a leading-slash path; all four values, including is_html, are always sent.
     */
    @GET("/v1/reward.history")
    fun giveBookRewardValues(
        @Query("book_id")
        book_id: Int,
        @Query("is_html")
        is_html: Int,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int
    ):Single<List<BookRewardModel>>

    /**
     * Each map entry becomes one query pair on user.bindsns, and the reply is untyped.
     */
    @GET("v1/user.bindsns")
    fun loginbysns(@QueryMap paramsMap: Map<String, String>): Single<Any>

    /**
     * Has a leading-slash path; the SnsModel is serialized as the body.
     */
    @POST("/v1/user.snscancel")
    fun accountDelete(@Body snsModel: SnsModel): Single<Any>

    @GET("v1/recommend.tag_group_list")
    fun getSubHandingList(@Query("section") section: Int): Single<NewGenreListModel>

    /**
     * groupId is sent as a String, percent-encoded by Retrofit.
     */
    @GET("v1/search.tag_group")
    fun getTagList(
        @Query("group_id") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") section: Int
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * is_html is an Int; getListByTypeV3 sends it the same way.
     */
    @GET("v1/messagecenter.list")
    fun getMessageListV3(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<List<MessageListModel>>

    @GET("v1/messagecenter.listByType")
    fun getListByTypeV3(
        @Query("type") messageType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<MessageDataModel>

    /**
     * Posts the same DLBatchMessageModel body type as requestBatchMessageDel, which calls
     * siteMessage.batchDelete. requestBatchDel uses a separate BatchMessageModel on
     * messagecenter.batchDelete.
     */
    @POST("v1/siteMessage.batchRead")
    fun requestBatchMessageRead(@Body body: DLBatchMessageModel): Single<MessageModel>

    @POST("v1/siteMessage.batchDelete")
    fun requestBatchMessageDel(@Body body: DLBatchMessageModel): Single<MessageModel>

    @POST("v1/messagecenter.batchDelete")
    fun requestBatchDel(@Body body: BatchMessageModel): Single<MessageModel>

    @POST("v1/sd/getMyList")
    fun getBookLazyListFromMy(@Body body: RequestMyBookListModel): Single<BookClubListModel>

    @GET("v1/reward.List")
    fun getBookSupportItem():Single<List<RewardItemModel>>


    /**
     * Being a Completable, it ignores the reply body. The tag counterpart,
     * requestIntrestLabelPage_requestLabel, posts to the v2 tag path.
     */
    @POST("v1/pr2/class/opt")
    fun requestIntrestLabelPage_requestClassified(
        @Body body: SavePersonalizedSubClassModel
    ): Completable

    @POST("v1/pr2/v2/tag/opt")
    fun requestIntrestLabelPage_requestLabel(
        @Body body: SavePersonalizedTagModel
    ): Completable

    @GET("v1/pr2/v2/tag/getList")
    fun requestIntrestLabelPage_requestClassifiedList(
        @Query("section")
        section: Int
    ): Single<PersonalTagAndClassListModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getHotList() : Single<List<MotionMenuModel>>

    @POST("v1/pr2/v2/book/opt")
    fun blockIntrestBook(@Body body: PersonalizedBlockBookModel): Completable


    /**
     * batch and begin_chapter_id are left out of the form body when null; book_id and chapter_num
     * are always posted.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun subscribeBook(
        @Field("book_id") book_id: Int,
        @Field("chapter_num") chapter_num: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") begin_chapter_id: Int?
    ): Single<Any>

    /**
     * Posts a converter-serialized ChapterBatchModel to chapter.batch2. getUnlockAllData posts the
     * same body type to chapter.batch_tips.
     */
    @POST("v1/chapter.batch2")
    fun subscribeBook_noReductionPrice(
        @Body body: ChapterBatchModel
    ): Single<Any>

    @GET("v1/user.reward")
    fun getGoldRecordList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    /**
     * Shares the user.set_email path with setEmailNumberAccount but posts only the email and code.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun verifyEmailCode(
        @Field("user_email") user_email: String,
        @Field("email_code") email_code: String
    ): Single<MessageModel>

    @GET("v1/pr2/book/expandContent")
    fun getPersonalizedBigBook(
        @Query("section") section: Int,
        @Query("book_id") book_id: Int
    ): Single<PersonalizedExpandBookModel>

    @POST("v1/chapter.batch_tips")
    fun getUnlockAllData(
        @Body body: ChapterBatchModel
    ): Single<BatchSubscribeInfoModel>

    /**
     * Posts the same WelfareReceiveModel body type as receiveRewardReuse, which calls the _reuse
     * path.
     */
    @POST("v1/welfare.receive")
    fun iWantWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    @POST("v1/welfare.receive_reuse")
    fun receiveRewardReuse(@Body body: WelfareReceiveModel): Single<MessageModel>

    /**
     * Returns the same BenefitsModel as dailyFree, which reads welfare.daily_new_reuse.
     */
    @GET("v1/welfare.daily_new")
    fun getRewardWelfare(): Single<BenefitsModel>

    @GET("v1/sign.continued2")
    fun getRewardSign2(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>

    @GET("v1/fuel.info")
    fun getFuelPackage(): Single<FuelPackageModel>

    @GET("v1/welfare.daily_new_reuse")
    fun dailyFree(): Single<BenefitsModel>

    /**
     * list_type is a String; is_get_remain_days is an Int.
     */
    @GET("v1/fuel.month_card")
    fun getMonthCardData(
        @Query("list_type") list_type: String,
        @Query("is_get_remain_days") is_get_remain_days: Int
    ): Single<MonthCardProductModel>

    @GET("v1/fuel.logs")
    fun fuelLog_requestData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<FuelLogItemModel>>

    /**
     * A null cardType is dropped from the query. The reply is read directly as a Boolean, so a
     * reply without a body ends in an error instead of a value.
     */
    @GET("v1/fuel.receive")
    fun receiveFuel(
        @Query("card_type") cardType: Int?
    ): Single<Boolean>

    @FormUrlEncoded
    @POST("v1/tag.add")
    fun bookSupermarket(
        @Field("book_id") book_id: Int,
        @Field("tag") tag: String
    ): Single<MessageModel>

    @POST("v1/pr2/book/show")
    fun postBookUsed(@Body postBookUsedBody: PersonalizedBookExposeModel): Completable

    /**
     * status and order are nullable and are omitted when null; the other five values are always
     * sent.
     */
    @GET("v1/book.list")
    fun getBookLabel(
        @Query("class_type") class_type: String,
        @Query("target_class_id") target_class_id: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") section_id: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?
    ): Single<PaginationModel<SearchBookModel>>

    @GET("v1/book.classlist")
    fun getBookMarketTags(
        @Query("section_id") section_id: Int
    ): Single<List<GenreModel>>

    @POST("v1/user.preference_save")
    fun saveIntrestOrDifficultyChoose(@Body body: PrefersModel): Single<MessageModel>

    /**
     * The reply type, SameAuthorBooksModel, comes from the com.elritix.data.search.network.model
     * package, unlike the other models here.
     */
    @GET("v1/search.same_author_new")
    fun sameAuthorBooks(
        @Query("book_id")
        book_id: Int
    ): Single<SameAuthorBooksModel>

    @GET("v1/index.channelList")
    fun getDiscoverChannelListData(
        @Query("section") section: Int
    ): Single<DiscoverChannelListModel>

    /**
     * Sends status alongside the author id in the query of a GET.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") author_user_id: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/pr2/v2/tag/getAllList")
    fun pr4AllClassData(
        @Query("section") section: Int,
        @Query("is_new") is_new: Int
    ): Single<PersonalizedAllTagModel>

    /**
     * Has a leading-slash path. The map is serialized as the body, and no reply body is read.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdToAppsFlyer(@Body params: Map<String, String>): Completable

    /**
     * The reply is read as a plain map from string keys to string values.
     */
    @GET("v1/deeplink.info")
    fun getDeeplinkInfo(
        @Query("campaign_id") campaignId: String,
        @Query("advertise_id") advertiseId: String
    ): Single<Map<String, String>>

    /**
     * Posts the same SearchModel body type as getMulTiSearch, but reads SearchFilterModel.
     */
    @POST("v1/search.filters")
    fun getSearchFilters(@Body searchModel: SearchModel): Single<SearchFilterModel>

    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun giveBookReward(
        @Field("book_id") book_id: Int,
        @Field("prize_id") prize_id: Int
    ): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.upExtend")
    fun updateUserExtend(@Field("user_length") userLength: Int): Completable

    @GET("v1/myvip.simple")
    fun getVipInfo(): Single<VIPInfoModel>

    /**
     * A null beginChapterId is left out of the form body; the book id is always posted.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getChapterDownloadList(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") beginChapterId: Int?
    ): Single<ChapterDownloadListModel>

    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    @POST("v1/cr/report/bookShow")
    fun reportBookShow(@Body body: Map<String, String>): Completable

    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterCommentData(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<ChapterCommentDataModel>

    /**
     * Posts the same ShelfSyncModel to shelf.sync as syncShelfData, but reads the reply as a list
     * of CloudShelfModel.
     */
    @POST("v1/shelf.sync")
    fun syncCloudShelf(@Body body: ShelfSyncModel): Single<List<CloudShelfModel>>

    @FormUrlEncoded
    @POST("v1/book.urge_update")
    fun urgeUpdate(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): Single<MessageModel>

    /**
     * Posts a HistoryCloudSave body. deleteReadLog posts HistoryCloudDelete to readlog.delete, and
     * saveReadLog posts a single ReadLogModel to readlog.save.
     */
    @POST("v1/readlog.batchsave")
    fun saveReadLogBatch(@Body body: HistoryCloudSave): Single<MessageModel>

    @GET("v1/mydiscount.simple")
    fun getDiscountInfo(): Single<DiscountInfoModel>

    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") book_id: Int,
        @Path("chapter_id") chapter_id: Int,
        @Query("auto_subscribe") auto_subscribe: Int
    ): Single<ChapterDetailModel>

    @POST("v1/readlog.save")
    fun saveReadLog(@Body body: ReadLogModel): Single<Any>

    /**
     * One reading-time log of a chapter; the reply counts the logs the server refused.
     */
    @FormUrlEncoded
    @POST("v1/readlog.report")
    fun reportReadLog(
        @Field("log_id") logId: String,
        @Field("user_id") userId: Int,
        @Field("start_time") startTime: Int,
        @Field("seconds") seconds: String,
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): Single<com.elritix.data.ReportLogResult>

    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeGradeBook(
        @Field("book_id") bookId: Int,
        @Field("section") section: Int
    ): Single<MessageModel>

    /**
     * The body is a map with Int values, serialized by the converter. Being a Completable, it
     * ignores the reply body.
     */
    @POST("v1/dp.user_read_chapter")
    fun reportUserReadChapter(@Body body: Map<String, Int>): Completable

    @POST("v1/readlog.delete")
    fun deleteReadLog(@Body body: HistoryCloudDelete): Single<MessageModel>

    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * The body maps each key to an array of strings, and the reply maps each key to a list of
     * strings; both go through the converter.
     */
    @POST("v1/bookshelf.checkExists")
    fun checkBookshelfExists(@Body body: Map<String, Array<String>>): Single<Map<String, List<String>>>

    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    /**
     * A null nextOffset drops next_offset from the query. As in the bookshelf pulls, section is
     * inserted unencoded, or omitted when null.
     */
    @GET("v1/readlog.pull")
    fun pullReadLog(
        @Query("next_offset") nextOffset: String?,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) section: String?
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * The reply is read as BaseDataModel wrapping LastPageBookInfoModel.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    @GET("v1/recommend.freelist")
    fun getLimitedFreeBooks(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<LimitedFreeBookModel>>

    /**
     * Reads the same RecentCollectModel type as getBookShelfRecommendData.
     */
    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnreadBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<RecentCollectModel>

    /**
     * The single unnamed part must already carry its own name and file content.
     */
    @POST("v1/user.upload_avatar")
    @Multipart
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Single<UploadAvatarModel>

    @POST("v1/book.batch")
    fun getBooksBatch(@Body body: BookBatchModel): Single<List<BookModel>>

    @GET("v1/search.placeholder_list")
    fun getSearchPlaceholders(
        @Query("section") section: Int,
        @Query("num") num: Int
    ): Single<PlaceholderListModel>

    /**
     * The book id is a String here, posted as given.
     */
    @FormUrlEncoded
    @POST("v1/chaseUpdate.addBook")
    fun addChaseUpdateBook(@Field("book_id") bookId: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.sign")
    fun checkIn(@Field("position") position: Int): Single<CheckInModel>

    @POST("v1/recommend.saveUserPref")
    fun saveUserPreference(@Body body: SavePreferModel): Single<MessageModel>

    @POST("/v1/chapter.addChapterProofread")
    fun addChapterProofread(@Body body: ProofreadPostModel): Single<MessageModel>

    @POST("v1/ousite_deeplink.event_receive")
    fun receiveOusiteDeeplinkEvent(@Body body: Map<String, String>): Single<MessageModel>

    /**
     * Posts the same path and fields as orderCreate, but as a suspend function. It returns the
     * parsed body directly, throws on a non-2xx status, and cancels the call if the calling
     * coroutine is cancelled. Null fields are left out, as in orderCreate.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    suspend fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opc_id: Int?,
        @Field("to_stay_recharge_id") to_stay_recharge_id: Int?
    ): PaymentOrderModel

    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBook(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNum: Int
    ): Single<Any>

    @GET("v1/wz/points_tj/list")
    fun getPointWallList(): Single<PointWallListModel>

    /**
     * Retrofit expands the IntArray into one book_ids[] form pair per element, so an empty array
     * posts no ids.
     */
    @FormUrlEncoded
    @POST("v1/chaseUpdate.delBatchBook")
    fun deleteChaseUpdateBooks(@Field("book_ids[]") bookIds: IntArray): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    @GET("v1/mydiscount.detail")
    fun getDiscountDetail(
        @Query("section") section: Int,
        @Query("channel_code") channelCode: String
    ): Single<DiscountDetailInfoModel>

    @GET("v1/rank.name")
    fun getRankNames(@Query("section_id") sectionId: Int): Single<List<RankNameModel>>

    /**
     * Sends the order id in the query of a GET.
     */
    @GET("v1/order.cancel")
    fun cancelOrder(@Query("order_id") orderId: String): Single<MessageModel>

    @POST("v1/feedback.add_chapter_error")
    fun addChapterErrorFeedback(@Body body: Map<String, String>): Single<MessageModel>

    @GET("v1/product.discount2")
    fun getDiscountProducts(
        @Query("channel_code") channelCode: String,
        @Query("currency") currency: String
    ): Single<DiscountProductModel>

    @GET("v1/user.syncFMBookData")
    fun syncFMBookData(): Single<MessageModel>

    @POST("v1/shelf.save")
    fun saveShelfData(@Body params: Map<String, String>): Single<Any>

    /**
     * Pages by page and limit rather than by offset.
     */
    @GET("v1/sd/getCollectList")
    fun getCollectBookList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("section") section: Int
    ): Single<LibraryBookListModel>

    @GET("v1/book.extention")
    fun checkNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    @FormUrlEncoded
    @POST("v1/book.rewardPrizeToBookByPack")
    fun rewardPackPrize(
        @Field("book_id") bookId: Int,
        @Field("pack_prize_id") packPrizeId: Int,
        @Field("reward_num") rewardNum: Int
    ): Single<MessageModel>

    /**
     * All four values are always sent, including show_limit alongside limit.
     */
    @GET("v1/rank.toplist")
    fun getTopRankingList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("show_limit") showLimit: Int
    ): Single<List<TopRankingModel>>

    /**
     * Has no parameters. pickVipDailyPremium reads pick_daily_premium2 into VipDailyRewardsModel.
     */
    @GET("v1/vip.pick_daily_premium")
    fun pickDailyPremium(): Single<DailyRewardsModel>

    @GET("v1/channel.list")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * The password is posted as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun checkPassword(@Field("password") password: String): Single<MessageModel>

    @GET("v1/sign.continued_list")
    fun getContinuedSignList(): Single<WelfareSignModel>

    @POST("v1/search.book_name")
    fun searchByBookName(@Body body: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Has a leading-slash path. Here next_id is an Int, while getVoucherList sends it as a String.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    @FormUrlEncoded
    @POST("v1/book.reward")
    fun rewardBookCoin(
        @Field("book_id") bookId: Int,
        @Field("coin") coin: Int
    ): Single<Any>

    /**
     * A page of a ranking's books in a category, with the ranking's title and update time.
     */
    @GET("v1/bookRank2.list_book")
    fun listRankingBook2(
        @Query("rank_id") rankId: String,
        @Query("category_id") categoryId: Int,
        @Query("rank_type") rankType: Int,
        @Query("page") page: Int
    ): Single<com.elritix.data.RankingBook2Model>

    /**
     * Has no rank_type_id, unlike requestRankListData. The other four values are sent to
     * bookRank2.book_list and read into the same RankingBookListModel.
     */
    @GET("v1/bookRank2.book_list")
    fun requestRankListDataV2(
        @Query("rank_id") rank_id: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    @GET("v1/vip.pick_daily_premium2")
    fun pickVipDailyPremium(): Single<VipDailyRewardsModel>

    /**
     * The book id fills the path segment; sort is always in the query, and spread_shield is added
     * only when non-null.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleCatalog(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    /**
     * The user's balances (the same endpoint as surplusCommon, read into this package's BalanceModel),
     * for the stores that refresh the stored balance after a paid call.
     */
    @GET("v1/user.surplus")
    fun fetchBalance(): Single<com.elritix.data.network.model.BalanceModel>
}
