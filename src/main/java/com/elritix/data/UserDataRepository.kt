package com.elritix.data

import androidx.room.RxRoom
import androidx.room.x_2
import com.google.common.base.l_2
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.TransformUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.userDao
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.DLBatchMessageModel
import dao.UserListCallable
import com.elritix.data.UserRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class UserDataRepository(val coreStore: CoreStore) :
    UserRepository {

    override fun getUserVIPDetailInfo() =
        TransformUtils.rxCache("user_detail_vip_info") { coreStore.local.vipDetailInfo() }

    override fun refreshUserVIPDetailInfo(): Single<*> {
        // The key holds the current user id, so each user's VIP info is cached apart. The id is
        // read when this method is called, not when the Single is subscribed.
        val vipDetailInfoKey = "vip_detail_info:user:${coreStore.currentUserId()}"
        return coreStore.remote.api.getUserVipOwner()
            .let { l_2.networkRequest(it) as Single<UserVipOwnerModel> }
            .doOnSuccess {
                // Saves the raw network model after l_2.networkRequest, and before it is mapped to
                // the domain type.
                coreStore.local.putCache(vipDetailInfoKey, it)
            }
            .map { it.toDomain() }
    }

    /**
     * Asks for a fixed page size of 15, whatever page is requested.
     */
    override fun getUserFeedList(page: Int) =
        coreStore.remote.api.getUserFeedList(page, 15)
            .map { feeds -> feeds.map { it.toDomain() } }
            .let { l_2.networkRequest(it) as Single<*> }

    override fun getFeedDetailList(feedId: Int) =
        coreStore.remote.api.getFeedDetailList(feedId)
            .map { details -> details.map { it.toDomain() } }
            .let { l_2.networkRequest(it) as Single<*> }

    override fun postFeed(
        content: String,
        type: Int,
        item: Int,
        system: String,
        imgs: ArrayList<ByteArray>
    ): Single<*> {
        // Each image becomes its own multipart part under the same form field. An empty imgs list
        // posts the feed with no image parts.
        val parts = ArrayList<MultipartBody.Part>()
        for (image in imgs) {
            val fileBody = RequestBody.create("multipart/form-data".toMediaType(), image)
            // The file name comes from the clock when each part is built, with a .png suffix
            // whatever the bytes are.
            val multipartBody = MultipartBody.Part.createFormData(
                "feedback_image[]",
                System.currentTimeMillis().toString() + ".png",
                fileBody
            )
            parts.add(multipartBody)
        }
        return coreStore.remote.api.postFeed(
            content.toRequestBody("text/plain".toMediaType()),
            type,
            item,
            system,
            parts
        ).map { it.toDomain() }.let { l_2.networkRequest(it) as Single<*> }
    }

    override fun getUserInfo() =
        coreStore.remote.api.getUserInfo()
            .doOnSuccess {
                coreStore.local.saveUser(it)
            }
            .let { l_2.networkRequest(it) as Single<UserModel> }
            .map { it.toDomain() }

    override fun allReadDLMessageList(messageId: Int) =
        coreStore.remote.api.allReadDLMessageList(messageId)
            .let { l_2.networkRequest(it) as Single<MessageModel> }
            .map { it.toDomain() }

    override fun getUserBadgeV3() =
        coreStore.remote.api.getUserBadgeV3()
            .map { it.toDomain() }

    override fun batchDeleteDLMessageList(arr: IntArray) =
        coreStore.remote.api.batchDeleteDLMessageList(DLBatchMessageModel(arr))
            .let { l_2.networkRequest(it) as Single<MessageModel> }
            .map { it.toDomain() }

    override fun batchReadDLMessageList(arr: IntArray) =
        coreStore.remote.api.batchReadDLMessageList(DLBatchMessageModel(arr))
            .let { l_2.networkRequest(it) as Single<MessageModel> }
            .map { it.toDomain() }

    override fun dlMessageList(page: Int, pageSize: Int) =
        coreStore.remote.api.dlMessageList(page, pageSize, 15)
            .let { l_2.networkRequest(it) as Single<DLMessageDataModel> }
            .map { it.toDomain() }

    /**
     * Keeps only the page's list, mapped to domain messages. It subscribes on the io scheduler
     * itself and skips l_2.networkRequest.
     */
    override fun getDLMessageList(userId: Int, offset: Int): Single<List<app.model.DLMessage>> =
        coreStore.remote.api.dlMessageList(ALL_MESSAGE_TYPES, offset, 15)
            .map { page -> page.list.map { it.toDomain() } }
            .subscribeOn(Schedulers.io())

    /** The signed-in user (null when no one is signed in), read at each get. */
    val user: java.util.function.Supplier<app.model.User?> get() = java.util.function.Supplier { coreStore.user }

    /** Registers the device's push token [token] for the signed-in user. */
    fun registerPush(token: String): Single<Any> = coreStore.remote.api.uploadFirebaseToken(token).subscribeOn(Schedulers.io())

    /** Keeps the user's choice to get pushes (and to be tracked for them). */
    fun putPushEnableAndAllowTrack(enabled: Boolean) = coreStore.cacheStore.putBoolean(PUSH_ENABLE_ALLOW_TRACK, enabled)

    /** The stored signed-in user, as the payment page names it. */
    val cache = StoredUser()

    /** The stored signed-in user: [refresh] loads it again from the server. */
    inner class StoredUser {
        // Starts refreshUser and drops its Disposable, so the caller cannot cancel the load.
        fun refresh() {
            refreshUser()
        }
    }

    /** Loads the signed-in user again (getUserInfo saves it); a failure leaves the stored user as it is. */
    fun refreshUser(): io.reactivex.disposables.Disposable =
        getUserInfo().subscribeOn(Schedulers.io()).subscribe({ }, { })

    override fun getGiftPackList() =
        coreStore.remote.api.getGiftPackList()
            .let { l_2.networkRequest(it) as Single<List<GiftPackItemModel>> }
            .map { packs -> packs.map { it.toDomain() } }

    init {
        TimeUnit.MINUTES.toMillis(5L)
    }

    val delayMillis = TimeUnit.SECONDS.toMillis(0L)
    /**
     * Emits the locally stored menu once on the io scheduler and never calls onComplete. LATEST
     * keeps only the newest value for a slow subscriber.
     */
    override fun getUserCenterMotionMenu() =
        Flowable.create({ emitter: FlowableEmitter<MotionMenuModel> ->
            emitter.onNext(coreStore.local.userCenterMotionMenu())
        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map { it.toDomain() }

    override fun bindAccount() =
        coreStore.remote.api.bindAccount()
            .let { l_2.networkRequest(it) as Single<BindAccountModel> }
            .doOnSuccess {
                // Saves the binding after l_2.networkRequest and before the model is mapped to the
                // domain type.
                coreStore.local.saveBindAccount(it)
            }
            .map { it.toDomain() }

    /**
     * The shield list is only stored locally; callers get completion or the error, not the list.
     */
    override fun getUserShieldList(): Completable =
        coreStore.remote.api.getUserShieldList()
            .let { l_2.networkRequest(it) as Single<ShieldListModel> }
            .doOnSuccess {
                coreStore.local.saveShieldList(it)
            }
            .ignoreElement()

    /** Binds the WeChat account of the auth [code] to the signed-in user (the sns login with platform "wechat"). */
    fun wechatBind(code: String): Completable =
        coreStore.apiClient.apiService.loginbysns(mapOf("sns_platform" to "wechat", "code" to code)).ignoreElement()

    /**
     * Follows the user in the local store, so it emits again whenever the stored user changes, for
     * example after getUserInfo saves it.
     */
    override fun rxUser() =
        coreStore.local.observeUser()
            .map { it.toDomain() }

    /**
     * RxRoom reruns the callable each time the tables listed here are invalidated. Any write to
     * the user table therefore emits the whole history again, newest login first.
     */
    override fun listUserHistory(): Flowable<*> {
        val userDao = (coreStore.local.provider.database as AppDatabase).userDao()
        // The SQL reads every stored user, ordered by lastLoginTime with the latest first.
        val query = x_2.a(0, "select * from user order by lastLoginTime desc")
        val tables = arrayOf("user")
        val callable = UserListCallable(userDao, query, 0)
        return RxRoom.createFlowable(userDao.database as AppDatabase_Impl, tables, callable)
            .map { users -> users.map { it.toDomain() } }
    }

    override fun rxBookShieldList(pageSize: Int) =
        TransformUtils.rxCache("book_shield_list") { coreStore.local.bookShieldList(pageSize) }

    /**
     * Read from settings, not from the loaded user, so it does not wait on any network call.
     */
    override fun getUserId(): Int {
        return coreStore.settings.userId()
    }

    override fun uploadAvatar(file: File): Completable =
        coreStore.remote.api.uploadAvatar(
            MultipartBody.Part.createFormData(
                "avatar",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaType())
            )
        )
            .doOnSuccess {
                // Saves the avatar response before l_2.networkRequest runs; callers get only
                // completion.
                coreStore.local.saveAvatar(it)
            }
            .let { l_2.networkRequest(it) as Single<UploadAvatarModel> }
            .ignoreElement()

    /**
     * Emits only the amount field of the balance response.
     */
    override fun getUserTicketBalance() =
        coreStore.remote.api.getUserTicketBalance()
            .map { it.amount }

    /** Sets the signed-in user's nickname, then loads the user again (getUserInfo saves it). */
    override fun updateNick(nick: String): Completable =
        coreStore.remote.api.changeNickName(nick).ignoreElement().andThen(getUserInfo().ignoreElement())

    /** The chapters of [bookId] the user shielded (from the stored shield list), again at each change of it. */
    fun observeShieldList(bookId: Int): Flowable<List<Int>> =
        TransformUtils.rxCache("user_shield_list") { coreStore.local.shieldedChapterIds(bookId) }

    /**
     * Holds constants used only inside this repository.
     */
    private companion object {
        /** The message type that lists the private messages of every type. */
        const val ALL_MESSAGE_TYPES = 0

        /** The cache key of the push choice. */
        const val PUSH_ENABLE_ALLOW_TRACK = "push_enable_allow_track"
    }
}
