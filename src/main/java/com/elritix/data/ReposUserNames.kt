package com.elritix.data

import app.model.AccountList
import app.model.BadgeItem
import app.model.BindAccount
import app.model.DLMessage
import app.model.DLMessageData
import app.model.FeedItem
import app.model.GiftPackItem
import app.model.Message
import app.model.MessageTypeList
import app.model.MotionMenu
import app.model.User
import app.model.UserBadge
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DLMessageModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.google.android.play.core.appupdate.ModelMapper
import com.google.android.play.core.appupdate.NetworkModelMapper
import okhttp3.MultipartBody
import okhttp3.RequestBody

// The user repository's API calls, by the names UserDataRepository uses, on ApiService's endpoints
// of the same parameters and result, and the conversions of their answers that it calls as
// toDomain() (repositories part, written from UserDataRepository).

/** The VIP owner detail (v1/myvip.detail). */
internal fun ApiService.getUserVipOwner() = getImageUserInfo()

/** The user's feedback threads, [limit] from [offset]. */
internal fun ApiService.getUserFeedList(offset: Int, limit: Int) = getFeedbackList(offset, limit)

/** One feedback thread with its replies. */
internal fun ApiService.getFeedDetailList(feedId: Int) = getFeedbackDetail(feedId)

/** Posts a feedback (or a reply to [parentId]) with its images. */
internal fun ApiService.postFeed(
    content: RequestBody,
    parentId: Int,
    feedClass: Int,
    system: String,
    images: List<MultipartBody.Part>
) = submitFeedback(content, parentId, feedClass, system, images)

/** Marks all messages of [type] read. */
internal fun ApiService.allReadDLMessageList(type: Int) = setReadAllMessages(type)

/** The red dots of the user centre (v1/notification.usercenterV3). */
internal fun ApiService.getUserBadgeV3() = getUserCenterMessageRedDot()

/**
 * Batch delete and batch read send the same DLBatchMessageModel body; only the endpoint differs.
 */
internal fun ApiService.batchDeleteDLMessageList(body: DLBatchMessageModel) = requestBatchMessageDel(body)

internal fun ApiService.batchReadDLMessageList(body: DLBatchMessageModel) = requestBatchMessageRead(body)

/** The site messages of [type], [limit] from [offset]. */
internal fun ApiService.dlMessageList(type: Int, offset: Int, limit: Int) = getMessageList(type, offset, limit)

/** The gift packs the user can receive. */
internal fun ApiService.getGiftPackList() = getGiftbagItem()

/** The outside accounts bound to the user (v1/user.snsdetail). */
internal fun ApiService.bindAccount() = getSnsDetail()

/** The user's shielded chapters. */
internal fun ApiService.getUserShieldList() = getShieldList()

/** The user's month tickets. */
internal fun ApiService.getUserTicketBalance() = getMonTicketNumber()

/** The number of month tickets the user holds. */
internal val MonTicketModel.amount: Int get() = monthTicketNumber

internal fun MessageModel.toDomain(): Message = NetworkModelMapper.toMessage(this)

/** The signed-in user as the screens show it; the login type is kept by the local store, not sent. */
internal fun UserModel.toDomain(): User =
    User(
        userId, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiry, coin,
        premium, dedicatedPremium, signIn, vipState, 0, followAuthorNumber, identity, length == 2
    )

/** A feedback row; its first field is the feedback's id, by which the list opens the feedback's detail. */
internal fun UserFeedModel.toDomain(): FeedItem =
    FeedItem(
        feedId, userNick, userAvatar, feedContent, feedPubtime, feedTimeSeconds, feedType, feedTypeContent,
        feedImages, replyNum, hasNewReply
    )

/**
 * A null model maps to null, so a missing entry in the answer becomes a missing badge. The last
 * BadgeItem field is always 0.
 */
private fun com.norleren.comic.remote.model.BadgeItemModel?.toBadge(): BadgeItem? =
    this?.let { BadgeItem(it.show, it.message, it.multiparty, it.unreadNum, 0) }

/** The user centre's red dots; the answer has no event, prize or premium entries. */
internal fun com.norleren.comic.remote.model.UserBadgeModel.toDomain(): UserBadge =
    UserBadge(pay.toBadge(), feedback.toBadge(), taskDaily.toBadge(), message.toBadge(), null, null, null)

/**
 * The attached book is mapped through ModelMapper.toBook only when it is present; otherwise the
 * message has no book.
 */
internal fun DLMessageModel.toDomain(): DLMessage =
    DLMessage(
        id, title, content, deepLink, image, dataType, dataId, readStatus, createTime, endTime,
        book?.let { ModelMapper.toBook(it) }, allMessageId
    )

internal fun DLMessageDataModel.toDomain(): DLMessageData =
    DLMessageData(
        ArrayList<Any>(typeList.map { MessageTypeList(it.id, it.title, it.show, it.unreadNum, it.platform) }),
        ArrayList<Any>(list.map { it.toDomain() })
    )

/**
 * The argument order follows GiftPackItem's constructor: day, icon, id, num, prizeId.
 */
internal fun GiftPackItemModel.toDomain(): GiftPackItem = GiftPackItem(day, icon, id, num, prizeId)

/**
 * Passes all eight menu fields by position, from deepLink to showColor.
 */
internal fun MotionMenuModel.toDomain(): MotionMenu =
    MotionMenu(deepLink, icon, id, title, position, showType, showValue, showColor)

/**
 * Only each account's nick and site are kept.
 */
internal fun BindAccountModel.toDomain(): BindAccount =
    BindAccount(ArrayList<Any>(accounts.map { AccountList(it.nick, it.site) }))

/** One entry of a feedback thread: the staff reply (if any) with the user's feedback. */
internal fun com.elritix.data.network.model.FeedDetailModel.toDomain(): app.model.ReadSessionPair =
    app.model.ReadSessionPair(
        reply?.let { app.model.AdmMessage(it.admName, it.admContent, it.admCtime, it.replyTimeSeconds, it.replyImages) },
        userFeed?.toDomain()
    )

/** A stored user row as the app's user (the account switcher's history). */
internal fun app.book.entity.UserEntity.toDomain(): User =
    User(
        uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime, coin,
        premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber, userIdentity, isShortStoryUser
    )

/** The one-time sync of a migrated user's data (the cost-data sync). */
internal fun ApiService.syncUserLoginData() = getConsumeInfoCheckData()
