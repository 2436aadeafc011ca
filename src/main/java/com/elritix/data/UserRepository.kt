/*
 * Declares the user data calls the screens use. The last three members are defaults that forward
 * to rxUser and getUserBadgeV3. An implementation only has to provide the abstract calls, and
 * overriding those two also changes the aliases. Several calls return Single<*> or Flowable<*>, so
 * their callers must know the element type.
 */
package com.elritix.data

import app.model.BindAccount
import app.model.DLMessageData
import app.model.GiftPackItem
import app.model.Message
import app.model.MotionMenu
import app.model.User
import app.model.UserBadge
import app.model.UserVipOwner
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

/**
 * The signed-in user's data as the screens ask for it; UserDataRepository implements it on the
 * API and the local store.
 */
interface UserRepository {
    fun getUserVIPDetailInfo(): Flowable<UserVipOwner>
    fun refreshUserVIPDetailInfo(): Single<*>
    /**
     * Takes a page number; turning it into an offset and limit is left to the implementation.
     */
    fun getUserFeedList(page: Int): Single<*>
    fun getFeedDetailList(feedId: Int): Single<*>
    /**
     * Images arrive as raw ByteArrays, one per image.
     */
    fun postFeed(content: String, type: Int, item: Int, system: String, imgs: ArrayList<ByteArray>): Single<*>
    fun getUserInfo(): Single<User>
    fun allReadDLMessageList(messageId: Int): Single<Message>
    fun getUserBadgeV3(): Single<UserBadge>
    fun batchDeleteDLMessageList(arr: IntArray): Single<Message>
    fun batchReadDLMessageList(arr: IntArray): Single<Message>
    /**
     * Pages by page and pageSize, unlike getDLMessageList, which takes an offset.
     */
    fun dlMessageList(page: Int, pageSize: Int): Single<DLMessageData>
    /** The signed-in user's private messages from [offset] on (the server knows the user by the token). */
    fun getDLMessageList(userId: Int, offset: Int): Single<List<app.model.DLMessage>>
    fun getGiftPackList(): Single<List<GiftPackItem>>
    fun getUserCenterMotionMenu(): Flowable<MotionMenu>
    fun bindAccount(): Single<BindAccount>
    /**
     * Completes without a value; no list is handed back from here.
     */
    fun getUserShieldList(): Completable
    /**
     * observeUser and getUser both return this stream as it is.
     */
    fun rxUser(): Flowable<User>
    fun listUserHistory(): Flowable<*>
    fun rxBookShieldList(pageSize: Int): Flowable<*>
    /**
     * The userId extension property reads its value through this call.
     */
    fun getUserId(): Int
    fun uploadAvatar(file: File): Completable
    fun getUserTicketBalance(): Single<Int>
    fun updateNick(nick: String): Completable

    // The screens' names for the members above.

    /** The signed-in user, again at each change (the main screen's name for rxUser). */
    fun observeUser(): Flowable<User> = rxUser()

    /** The signed-in user, again at each change (the book detail's name for rxUser). */
    fun getUser(): Flowable<User> = rxUser()

    /** The user's badges (red dots) (the main screen's name for getUserBadgeV3). */
    fun getUserBadge(): Single<UserBadge> = getUserBadgeV3()
}
