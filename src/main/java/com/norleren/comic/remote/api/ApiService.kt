/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one relative v1/
 * endpoint, and Retrofit generates the implementation that builds each request from the
 * annotations and parameters. Data reaches the server in one of three ways: @Body objects run
 * through the Retrofit instance's converter, @Field values sent as a form body, or @Query,
 * @QueryMap and @Path values placed in the URL, where a null @Query value is simply left out.
 * Every call except registerFcmPushId returns an RxJava Single that sends nothing until it is
 * subscribed and sends again on each new subscription. A non-2xx reply reaches the subscriber as
 * an error, not a value.
 */
package com.norleren.comic.remote.api

import com.norleren.comic.remote.model.AliPayModel
import com.norleren.comic.remote.model.AuthorizationModel
import com.norleren.comic.remote.model.AvatarModel
import com.norleren.comic.remote.model.BalanceModel
import com.norleren.comic.remote.model.BannerModel
import com.norleren.comic.remote.model.BatchSubscribeCountModel
import com.norleren.comic.remote.model.BatchSubscribeInfoModel
import com.norleren.comic.remote.model.BenefitsModel
import com.norleren.comic.remote.model.BindingPhoneModel
import com.norleren.comic.remote.model.BookCatalogModel
import com.norleren.comic.remote.model.BookIdModel
import com.norleren.comic.remote.model.BookModel
import com.norleren.comic.remote.model.BookPackageModel
import com.norleren.comic.remote.model.BookPushModel
import com.norleren.comic.remote.model.BookSubscriptionModel
import com.norleren.comic.remote.model.BookshelfSyncModel
import com.norleren.comic.remote.model.BoutiqueModel
import com.norleren.comic.remote.model.ChapterBatchModel
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.ChapterModel
import com.norleren.comic.remote.model.ChapterSubscribeInfoModel
import com.norleren.comic.remote.model.CheckNewBookModel
import com.norleren.comic.remote.model.CheckerModel
import com.norleren.comic.remote.model.CommentCountModel
import com.norleren.comic.remote.model.CommentListModel
import com.norleren.comic.remote.model.CommentModel
import com.norleren.comic.remote.model.ContentReporterModel
import com.norleren.comic.remote.model.CostDetailModel
import com.norleren.comic.remote.model.CostSummaryModel
import com.norleren.comic.remote.model.CouponModel
import com.norleren.comic.remote.model.DailyTipsModel
import com.norleren.comic.remote.model.DialogRecommendModel
import com.norleren.comic.remote.model.DiscountInfoModel
import com.norleren.comic.remote.model.DownloadCheckModel
import com.norleren.comic.remote.model.DownloadRequestModel
import com.norleren.comic.remote.model.EndPageBookModel
import com.norleren.comic.remote.model.GenreModel
import com.norleren.comic.remote.model.LimitedFreeModel
import com.norleren.comic.remote.model.LotteryModel
import com.norleren.comic.remote.model.MessageListModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.NavigationModel
import com.norleren.comic.remote.model.OrderFormModel
import com.norleren.comic.remote.model.OrderModel
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.PayPalBillingModel
import com.norleren.comic.remote.model.PaymentOrderModel
import com.norleren.comic.remote.model.PhoneAuthModel
import com.norleren.comic.remote.model.PopupActListModel
import com.norleren.comic.remote.model.PostCommentModel
import com.norleren.comic.remote.model.PremiumModel
import com.norleren.comic.remote.model.ProductConfigModel
import com.norleren.comic.remote.model.PromotionsModel
import com.norleren.comic.remote.model.ProxyModel
import com.norleren.comic.remote.model.PurchaseDetailModel
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import com.norleren.comic.remote.model.RankBookModel
import com.norleren.comic.remote.model.RankingTypeModel
import com.norleren.comic.remote.model.ReadLogItemModel
import com.norleren.comic.remote.model.ReadLogModel
import com.norleren.comic.remote.model.ReadingReportModel
import com.norleren.comic.remote.model.RechargeSuccessModel
import com.norleren.comic.remote.model.RecommendModel
import com.norleren.comic.remote.model.RewardDetailModel
import com.norleren.comic.remote.model.RewardLogModel
import com.norleren.comic.remote.model.RewardModel
import com.norleren.comic.remote.model.SearchBookModel
import com.norleren.comic.remote.model.SearchModel
import com.norleren.comic.remote.model.SignUpModel
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import com.norleren.comic.remote.model.StoreRecommendModel
import com.norleren.comic.remote.model.StoreVipFreeMoreModel
import com.norleren.comic.remote.model.SubscribeChapterModel
import com.norleren.comic.remote.model.SubscribeResultModel
import com.norleren.comic.remote.model.UserBadgeModel
import com.norleren.comic.remote.model.UserModel
import com.norleren.comic.remote.model.UserVIPInfoDetailModel
import com.norleren.comic.remote.model.UserVipOwnerModel
import com.norleren.comic.remote.model.VIPCheckInfoModel
import com.norleren.comic.remote.model.VIPInfoModel
import com.norleren.comic.remote.model.VersionModel
import com.norleren.comic.remote.model.VoteModel
import com.norleren.comic.remote.model.WechatPayModel
import com.norleren.comic.remote.model.WelfareSignModel
import okhttp3.RequestBody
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
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Paths have no leading slash, so each one is resolved against the base URL the Retrofit instance
 * is built with. Some endpoints are declared by more than one method, with different parameters or
 * result types. Each method is an independent request definition, and the methods share no state
 * or required call order.
 */
interface ApiService {

    /**
     * A plain GET with no parameters or body; the reply is converted straight into BalanceModel.
     */
    @GET("v1/user.surplus")
    fun getSurplus(): Single<BalanceModel>

    /*
    * 注册 & 登录
    * */
    @POST("v1/user.login")
    fun login(@Body signIn: PhoneAuthModel): Single<AuthorizationModel>

    /**
     * Like login, it sends the whole model as a converted request body rather than as form fields,
     * and yields an AuthorizationModel on success.
     */
    @POST("v1/user.register")
    fun register(@Body signUp: SignUpModel): Single<AuthorizationModel>

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkUserExists(@Field("phone") phone: String): Single<CheckerModel>

    /**
     * Shares v1/token.change with refreshToken. The two differ only in the query parameter name,
     * token here and refresh_token there, so the server can tell the cases apart only by that
     * name.
     */
    @GET("v1/token.change")
    fun resetOldToken(@Query("token") token: String): Single<AuthorizationModel>

    /**
     * All three fields are non-null Strings and go together in one form body, as
     * mobile=...&password=...&smscode=.... The reply is typed Any, so callers get no model fields
     * from it.
     */
    @FormUrlEncoded
    @POST("v1/user.resetpass")
    fun resetPass(@Field("mobile") phone: String,
                  @Field("password") password: String,
                  @Field("smscode") code: String): Single<Any>

    /**
     * Sends the refresh token as refresh_token and yields a new AuthorizationModel. See
     * resetOldToken for the same endpoint called with token instead.
     */
    @GET("v1/token.change")
    fun refreshToken(@Query("refresh_token") token: String): Single<AuthorizationModel>

    /**
     * Parameterless GET. The reply is converted into UserModel.
     */
    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    /**
     * Each map entry becomes one query parameter, so the caller alone decides which fields are
     * sent. Retrofit rejects null keys or values in the map, and the non-null Map<String, String>
     * type already rules these out.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap request: Map<String, String>): Single<AuthorizationModel>

    @GET("v1/login_qq_web")
    @Deprecated("unused")
    fun loginQQWeb(@Query("login_code") loginCode: String): Single<AuthorizationModel>

    /**
     * The field here is named mobile, while checkUserExists sends phone. Each endpoint's field
     * name must be kept exactly as declared, because the server reads them by name.
     */
    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendPhoneVerifyCode(@Field("mobile") mobile: String): Single<Any>

    /**
     * The BindingPhoneModel is serialized whole as the body. The reply is the untyped Any.
     */
    @POST("v1/user.bindmobile")
    fun bindPhone(@Body bindPhone: BindingPhoneModel): Single<Any>

    /**
     * Sends only nickname, as a single form field. The reply is typed Any.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateUserInfo(@Field("nickname") name: String): Single<Any>

    @Multipart
    @POST("v1/update_avatar")
    @Deprecated("unused")
    fun uploadAvatar(@Part requestBody: RequestBody): Single<AvatarModel>

    @POST("v1/user.sign")
    @FormUrlEncoded
    fun signin(@Field("position") position: Int): Single<LotteryModel>

    /**
     * Parameterless GET that returns the continued sign-in state as WelfareSignModel.
     */
    @GET("v1/sign.continued_list")
    fun getWelfareSign(): Single<WelfareSignModel>

    /**
     * Posts the OrderFormModel as the body and gets back an OrderModel. That OrderModel type is
     * the body that getWechatOrder and getAlipayOrder take.
     */
    @POST("v1/order")
    fun order(@Body orderBean: OrderFormModel): Single<OrderModel>

    //推荐弹窗
    @GET("v1/sign.continued2")
    fun welfareCheckIn2(@Query("section") section: Int): Single<DialogRecommendModel>

    //获取任务列表
    @GET("v1/welfare.daily")
    fun getListBenefits(@Query("once_task_type") bookId: Int?): Single<BenefitsModel>

    /**
     * finishBenefits and requestBenefits both post a single form field named id to different
     * endpoints and return MessageModel. The caller decides which of the two to send for a given
     * id.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishBenefits(@Field("id") id: Int): Single<MessageModel>

    /**
     * Form-encodes the id; for example, 7 becomes the body id=7.
     */
    @FormUrlEncoded
    @POST("v1/welfare.receive")
    fun requestBenefits(@Field("id") id: Int): Single<MessageModel>

    /**
     * Parameterless GET that returns badge state as UserBadgeModel.
     */
    @GET("v1/notification.usercenter")
    fun getUserNotification(): Single<UserBadgeModel>

    /**
     * Posts the RewardModel as the converted body. The reply is typed Any, so no result fields are
     * exposed.
     */
    @POST("v1/book.reward")
    fun reward(@Body reward: RewardModel): Single<Any>

    /*
    * 充值更新接口 start
    * */
    //渠道配置
    @GET("v1/charge.list")
    fun getProductConfig(@Query("channel_code") channel: String,
                         @Query("currency") currency: String):
            Single<ProductConfigModel>

    //充值
    @GET("v1/charge.list")
    fun getProductList(@QueryMap request: Map<String, String>): Single<PurchaseWithBannerModel>

    //充值成功列表
    @GET("v1/user.charge")
    fun getPaymentOrderList(@Query("offset") offset: Int,
                            @Query("limit") limit: Int): Single<List<PurchaseDetailModel>>

    //去付款_订阅
    @POST("v1/charge.google_subscribe")
    fun completeGooglePlaySubscription(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    //去付款_一次性
    @POST("v1/charge.google")
    fun completeGooglePlay(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    //去付款_PayPal 付款
    @POST("v1/charge.paypal")
    fun completePayPalPay(@Body info: PayPalBillingModel): Single<MutableMap<String, String>>

    //预充订单
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(@Field("product_id") sku: String,
                    @Field("channel_code") channel: String,
                    @Field("order_type") type: Int):
            Single<PaymentOrderModel>

    //取消支付订单
    @GET("v1/order.cancel")
    fun cancelOrder(@Query("order_id") orderId: String): Single<MessageModel>

    //微信下单
    @POST("v1/charge.weixin")
    fun getWechatOrder(@Body model: OrderModel): Single<WechatPayModel>

    /**
     * The result is a mutable String map rather than a model, so its keys are whatever the server
     * sends. order_id goes in the query string.
     */
    @GET("v1/get_alipay_config")
    fun getAlipayConfig(@Query("order_id") orderId: String): Single<MutableMap<String, String>>

    //支付宝下单
    @POST("v1/charge.alipay")
    fun getAlipayOrder(@Body model: OrderModel): Single<AliPayModel>

    @GET("v1/get_ipaynow_config")
    @Deprecated("unused")
    fun getIpaynowConfig(@Query("order_id") orderId: String): Single<MutableMap<String, String>>

    //充值专属优惠点
    @GET("v1/mydiscount.simple")
    fun getMydiscountSimple(): Single<DiscountInfoModel>

    /**
     * Parameterless GET that returns UserVipOwnerModel.
     */
    @GET("v1/myvip.detail")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    /**
     * channel_code is a non-null String, so it is always appended to the URL.
     */
    @GET("v1/charge.vip_list")
    fun getUserVIPInfoDetail(@Query("channel_code") channel: String):
            Single<UserVIPInfoDetailModel>

    /*
   * 充值更新接口 end
   * */

    @GET("v1/recommend.get_vip_more")
    fun getVIPBookMore(): Single<StoreVipFreeMoreModel>

    /**
     * Uses the same endpoint as getVIPBookMore but adds paging. section, next_id and limit are
     * always appended; for example, (2, 0, 20) gives
     * v1/recommend.get_vip_more?section=2&next_id=0&limit=20. It pages by next_id, not by offset.
     */
    @GET("v1/recommend.get_vip_more")
    fun getVIPBookMoreNew(@Query("section") section: Int, @Query("next_id") next_id: Int,
                          @Query("limit") limit: Int): Single<StoreVipFreeMoreModel>

    /**
     * Parameterless GET that returns VIPInfoModel. getUserVIPInfoDetail and getUserVipOwner read
     * related data from other endpoints.
     */
    @GET("v1/myvip.simple")
    fun getUserVIPInfo(): Single<VIPInfoModel>

    //消费记录
    @GET("v1/cost_gather")
    @Deprecated("will be remove", ReplaceWith("getSubscribeRecord", "getSubscribeRecord"))
    fun getPaymentCost(@Query("offset") startId: String, @Query("limit") limit: Int):
            Single<List<CostSummaryModel>>

    /**
     * This is the target named in getPaymentCost's ReplaceWith. It takes an Int offset, where the
     * deprecated call took a String startId.
     */
    @GET("v1/user.cost_list")
    fun getSubscribeRecord(@Query("offset") offset: Int, @Query("limit") limit: Int):
            Single<List<CostSummaryModel>>

    //分类列表
    @GET("v1/book.classlist")
    fun genre(@Query("section_id") sectionId: Int): Single<List<GenreModel>>

    /**
     * All four query values are required. For example, ("x", "5", 0, 20) gives
     * v1/book.list?class_type=x&target_class_id=5&offset=0&limit=20. The reply is wrapped in
     * PaginationModel, unlike the plain lists most calls return.
     */
    @GET("v1/book.list")
    fun genreList(@Query("class_type") classType: String,
                  @Query("target_class_id") targetClassId: String,
                  @Query("offset") offset: Int, @Query("limit") limit: Int)
            : Single<PaginationModel<SearchBookModel>>

    /**
     * Returns a plain list without offset or limit, so same-author results are fetched in a single
     * request.
     */
    @GET("v1/search.same_author")
    fun getAuthorOtherBooks(@Query("book_id") bookId: Int): Single<List<SearchBookModel>>

    /**
     * Deprecated. status is sent as given, together with offset/limit paging.
     */
    @Deprecated("unused")
    @GET("v1/my_coupons")
    fun getUserCoupons(@Query("status") status: String,
                       @Query("offset") offset: Int,
                       @Query("limit") limit: Int): Single<List<CouponModel>>

    /**
     * Deprecated parameterless GET that returns a list of PromotionsModel.
     */
    @Deprecated("unused")
    @GET("v1/valid_coupons")
    fun getValidCoupons(): Single<List<PromotionsModel>>

    /**
     * Deprecated. event_id goes in the query string, and the reply is untyped.
     */
    @Deprecated("unused")
    @GET("v1/take_coupon")
    fun takeCoupons(@Query("event_id") eventId: String): Single<Any>


    // 打赏记录接口
    @GET("v1/reward_list")
    fun getRewardList(@Query("start_id") startId: Int,
                      @Query("limit") limit: Int): Single<List<RewardLogModel>>

    // 打赏记录接口
    @GET("v1/user.reward")
    fun getRewardLog(@Query("offset") offset: Int, @Query("limit") limit: Int):
            Single<List<RewardDetailModel>>

    //店铺相关
    @GET("v1/banner.index")
    fun getStoreBanners(@Query("section") sectionId: Int): Single<List<BannerModel>>

    //店铺相关
    @GET("v1/recommend.index2")
    fun getStoreRecommends(@Query("section") sectionId: Int): Single<List<StoreRecommendModel>>

    //店铺相关
    @GET("v1/recommend.get_vip_list")
    fun getVIPBookRecommend(): Single<List<StoreRecommendModel>>

    //店铺相关
    @GET("v1/index.navigation")
    fun getStoreNavigation(@Query("section_id") sectionId: Int): Single<List<NavigationModel>>

    /**
     * Returns one BoutiqueModel rather than a list, even though it takes offset and limit like the
     * list calls.
     */
    @GET("v1/recommend.featured_comic")
    fun getBoutiqueList(@Query("section") sectionId: Int,
                        @Query("offset") offset: Int,
                        @Query("limit") limit: Int): Single<BoutiqueModel>

    //版本检查
    @GET("v1/version.check")
    fun getUpdateInfo(): Single<VersionModel>

    //猜你喜欢
    @GET("v1/index.guessyoulike")
    fun getStoreMoreRecommend(@Query("section") sectionId: Int,
                              @Query("offset") offset: Int,
                              @Query("limit") limit: Int): Single<List<BookModel>>

    //Popup列表
    @GET("v1/popup.list")
    fun getPopupActs(): Single<PopupActListModel>

    //每日小贴士
    @Deprecated("unused")
    @GET("v1/get_daily_tips")
    fun getDailyTips(): Single<DailyTipsModel>

    /**
     * is_html is an Int rather than a Boolean, so callers pass a number and it is sent as is, e.g.
     * is_html=1.
     */
    @GET("v1/messagecenter.list")
    fun getListMessage(@Query("offset") offset: Int,
                       @Query("limit") limit: Int,
                       @Query("is_html") is_html: Int): Single<List<MessageListModel>>

    //书籍评论数
    @Deprecated("unused")
    @GET("v1/comment_count")
    fun getCommentCount(@Query("book_id") bookId: Int): Single<CommentCountModel>

    //书籍评论详情
    @GET("v1/comment.book_detail_list")
    fun bookDetailComment(@Query("comment_target") bookId: Int): Single<CommentListModel>

    //发送评论
    @POST("v1/comment.post")
    fun sendComment(@Body bean: PostCommentModel): Single<MessageModel>

    //评论投票
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteToComment(@Field("comment_id") id: Int): Single<MessageModel>

    //评论列表
    @GET("v1/comment.list")
    fun commentList(@Query("comment_target") bookId: Int,
                    @Query("list_type") type: Int,
                    @Query("offset") offset: Int,
                    @Query("limit") limit: Int): Single<List<CommentModel>>

    //投票
    @Deprecated("unused")
    @POST("v1/vote")
    fun vote(@Body bean: VoteModel): Single<Boolean>

    /**
     * during is form-encoded as an integer in whatever unit the caller measures. The reply is
     * ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReadingTime(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * Looks up a single book by book_id and returns BookModel.
     */
    @GET("v1/book.show")
    fun getBookInfo(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Deprecated. Returns a list of BookModel for a book_id.
     */
    @GET("v1/book_tjs")
    @Deprecated("unused")
    fun getBookDetailRecommend(@Query("book_id") bookId: Int): Single<List<BookModel>>

    /**
     * Deprecated. Sends book_id and returns LimitedFreeModel.
     */
    @GET("v1/query_freelimit")
    @Deprecated("unused")
    fun queryLimitedFree(@Query("book_id") bookId: Int): Single<LimitedFreeModel>

    /**
     * Calls v1/book.extention with only book_id and converts the reply into CheckNewBookModel.
     */
    @GET("v1/book.extention")
    fun isNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    //获取免费章节
    @GET("v1/free_chapters")
    @Deprecated("not used")
    fun getFreeChapters(@Query("book_id") bookId: Int): Single<List<ChapterModel>>

    /**
     * sequence is a String query value, URL-encoded and sent as is. This path sits under
     * v1/comic/, unlike the other chapter endpoints.
     */
    @GET("v1/comic/book_chapters")
    fun getBookLatestChapters(@Query("book_id") bookId: Int, @Query("sequence") sequence: String): Single<List<ChapterModel>>

    /**
     * Returns BookSubscriptionModel for one book_id.
     */
    @GET("v1/chapter.ordered")
    fun getSubscribedChapterIds(@Query("book_id") bookId: Int): Single<BookSubscriptionModel>

    /**
     * Deprecated with the message "test only". Posts a SubscribeChapterModel and returns
     * SubscribeResultModel.
     */
    @Deprecated("test only")
    @POST("v1/subscribe")
    fun subscribeChapters(@Body subscribeBean: SubscribeChapterModel): Single<SubscribeResultModel>

    /**
     * Deprecated. It pages by start_chapter_id and limit instead of by offset.
     */
    @Deprecated("not used")
    @GET("v1/book_chapters")
    fun getBookChapters(@Query("book_id") bookId: Int, @Query("start_chapter_id") chapterId: Int,
                        @Query("limit") limit: Int): Single<List<ChapterModel>>

    //根据书籍_id章节_id请求单条章节内容
    @GET("v1/chapter.encrypted_comic")
    fun getChapterInfo(@Query("book_id") bookId: Int,
                       @Query("chapter_id") chapterId: Int): Single<ChapterModel>

    /**
     * Takes the same ChapterBatchModel body type as getBatchSubscribeInfo, but the reply here is
     * untyped Any.
     */
    @POST("v1/chapter.batch")
    fun getChapterContentBatch(@Body request: ChapterBatchModel): Single<Any>

    //书籍推荐
    @GET("v1/recommend.get")
    fun getRecommend(@Query("app_page") type: String, @Query("section") sectionId: Int?):
            Single<RecommendModel>

    //推荐书籍
    @GET("v1/recommend.get")
    fun getRecommendByType(@Query("app_page") type: String, @Query("section") sectionId: Int):
            Single<RecommendModel>

    /**
     * All three query values are required. offset is an Int, so callers page by position, starting
     * from 0.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageBook(@Query("app_page") appPage: String, @Query("book_id") bookId: Int, @Query("offset") offset: Int): Single<EndPageBookModel>

    /**
     * Deprecated. start_id is sent as a String, not an Int.
     */
    @GET("v1/package_list")
    @Deprecated("unused")
    fun getBookPackageList(@Query("start_id") startId: String, @Query("limit") limit: Int): Single<List<BookPackageModel>>

    //热门搜索
    @GET("v1/search.hot_keyword")
    fun getHotSearch(@Query("section") sectionId: Int): Single<List<String>>

    //搜索
    @POST("v1/search.multi")
    fun search(@Body request: SearchModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Sends book_id and returns VIPCheckInfoModel.
     */
    @GET("v1/book.check_vip")
    fun checkVip(@Query("book_id") bookId: Int): Single<VIPCheckInfoModel>

    //订阅查单章
    @GET("v1/chapter.subscribe_tips")
    fun getSubscribeInfo(@Query("book_id") bookId: Int,
                         @Query("chapter_id") chapterId: Int,
                         @Query("spread_shield") shield: Boolean?):
            Single<ChapterSubscribeInfoModel>

    //书架同步
    @POST("v1/shelf.sync")
    fun syncBookshelf(@Body syncBean: BookshelfSyncModel): Single<List<BookModel>>

    /**
     * Deprecated. The body is a BookIdModel, and the reply is the resulting BookModel.
     */
    @POST("v1/bookshelf_add")
    @Deprecated("unused")
    fun addToBookshelf(@Body bookId: BookIdModel): Single<BookModel>

    /**
     * Deprecated. Posts a BookIdModel body and returns an untyped reply.
     */
    @POST("v1/bookshelf_delete")
    @Deprecated("unused")
    fun deleteFromBookshelf(@Body bookId: BookIdModel): Single<Any>

    /**
     * Deprecated parameterless GET that returns a list of BookModel.
     */
    @GET("v1/book_recommends")
    @Deprecated("unused")
    fun getDefaultBookshelf(): Single<List<BookModel>>

    //订阅消耗详情
    @GET("v1/user.cost_detail")
    fun getSubscribeCostDetail(@Query("book_id") bookId: Int,
                               @Query("offset") offset: Int,
                               @Query("limit") limit: Int): Single<List<CostDetailModel>>

    //获取批量订阅信息
    @GET("v1/chapter.batch_list")
    fun getBookBatchSubscribeCount(): Single<BatchSubscribeCountModel>

    //获取批量订阅信息
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(@Body request: ChapterBatchModel): Single<BatchSubscribeInfoModel>


    //获取批量订阅详情
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetail(@Query("book_id") bookId: Int,
                                @Query("parent_id") parentId: Int,
                                @Query("offset") offset: Int): Single<List<CostDetailModel>>

    //下载请求获取批量订阅信息
    @POST("v1/chapter.download_tips")
    fun checkChaptersDownload(@Body downloadRequest: DownloadRequestModel): Single<DownloadCheckModel>

    //批量请求下载章节
    @POST("v1/chapter.batch_encrypted_comic")
    fun downloadChapters(@Body downloadRequest: DownloadRequestModel): Single<List<ChapterModel>>

    //获取书籍章节信息
    @GET("v1/book.chapters")
    fun getBookCatalog(@Query("book_id") bookId: Int,
                       @Query("limit") limit: Int,
                       @Query("offset") offset: Int,
                       @Query("sort") reverse: Int,
                       @Query("spread_shield") shield: Boolean?,
                       @Query("timestamp") timestamp: Long?
    ): Single<BookCatalogModel>

    /**
     * 获取简单目录
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun simpleBookCatalog(@Path("book_id") bookId: Int,
                          @Query("limit") limit: Int,
                          @Query("offset") offset: Int,
                          @Query("sort") reverse: Int,
                          @Query("spread_shield") shield: Boolean?,
                          @Query("timestamp") timestamp: Long?
    ): Single<SimpleBookCatalogModel>

    /**
     * Both ids replace their {placeholders} in the path, and auto_subscribe goes in the query. For
     * example, (12, 345, 1) gives v1/chapter/12/345?auto_subscribe=1.
     */
    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getNovelChapter(@Path("book_id") bookId: Int,
                        @Path("chapter_id") chapterId: Int,
                        @Query("auto_subscribe") autoSubscribe: Int): Single<ChapterDetailModel>


    //保存阅读记录
    @POST("v1/readlog.save")
    fun saveReadLog(@Body readLog: ReadLogModel): Single<Any>

    //获取阅读记录
    @GET("v1/readlog.get")
    fun getBookReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    //拉取阅读记录
    @GET("v1/readlog.pull")
    fun getUserReadLog(@Query("offset") offset: Int,
                       @Query("limit") limit: Int): Single<PaginationModel<ReadLogItemModel>>

    //giftCode 奖励码
    @GET("v1/redeem.exchange")
    fun rewardCode(@Query("redeem_code") code: String): Single<Any>

    /**
     * Offset/limit paging over a list of PremiumModel.
     */
    @GET("v1/user.premium")
    fun getUserPremiumList(@Query("offset") offset: Int,
                           @Query("limit") limit: Int): Single<List<PremiumModel>>

    /**
     * The only method that returns Observable. With the RxJava 2 call adapter it emits the
     * converted body once and then completes, or it errors. push_id travels in the query string of
     * a GET.
     */
    @GET("v1/firebase.upload_id")
    fun registerFcmPushId(@Query("push_id") pushId: String): Observable<Any>

    //接口中转
    @POST("v1/communal_action")
    @Deprecated("unused")
    fun interactorProxy(@Body bean: ProxyModel): Single<Map<String, String>>

    /**
     * Deprecated. tj_type is a String query value, and the reply is BookPushModel.
     */
    @GET("v1/bookshelf_push")
    @Deprecated("unused")
    fun getBookshelfPush(@Query("tj_type") type: String): Single<BookPushModel>

    //一级列表
    @GET("v1/rank.name")
    fun getRankingTypeList(): Single<List<RankingTypeModel>>

    /**
     * type (a String) and section (an Int) are both non-null and always appended; for example,
     * ("a", 1) gives v1/rank.list?type=a&section=1.
     */
    @GET("v1/rank.list")
    fun getRankingListByType(@Query("type") type: String, @Query("section") sectionId: Int): Single<List<RankBookModel>>

    //书籍反馈
    @POST("v1/report.book_content")
    fun reportChapterContent(@Body report: ContentReporterModel): Single<Map<String, String>>

}
