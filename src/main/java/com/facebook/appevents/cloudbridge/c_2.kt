/*
 * Static helpers, exposed to Java through @JvmStatic. They copy stored bookmark, ad config and
 * order data into other types field by field, read the device's Android id and keep attribution
 * values in shared preferences. None of them holds state; the mappers build new objects and leave
 * their input untouched. The order mapper passes eleven values by position, so their order must
 * match the PaymentOrderEntity constructor, with orderType last.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context
import android.provider.Settings
import app.book.entity.AdConfigEntity
import app.book.entity.BookmarkEntity
import app.model.AdConfig
import app.model.Bookmark

/**
 * Maps stored book rows to the app models. Written from its callers: only the bookmark
 * and ad config conversions that the brought-in files call.
 */
object c_2 {

    /**
     * The app bookmark keeps the stored row's id (the bookmark list deletes a mark by it).
     */
    @JvmStatic
    fun toBookmark(entity: BookmarkEntity): Bookmark =
        Bookmark(
            id = entity.id,
            bookId = entity.bookId,
            chapterId = entity.chapterId,
            chapterPosition = entity.chapterPosition,
            indexPosition = entity.indexPosition,
            chapterTitle = entity.chapterTitle,
            markDesc = entity.markDesc,
            createTime = entity.createTime,
            userId = entity.userId
        )

    /**
     * A stored ad config row as the app's ad config; the row's userId is not part of the model.
     */
    @JvmStatic
    fun toAdConfig(entity: AdConfigEntity): AdConfig =
        AdConfig(
            id = entity.id,
            platform = entity.platform,
            page = entity.page,
            pageTitle = entity.pageTitle,
            desc = entity.desc,
            reward = entity.reward,
            showNum = entity.showNum,
            interval = entity.interval,
            lastShowTime = entity.lastShowTime,
            totalNum = entity.totalNum,
            versionId = entity.versionId,
            pageId = entity.pageId,
            advertisType = entity.advertisType,
            nextAdIntervalTime = entity.nextAdIntervalTime,
            loopUnit = entity.loopUnit,
            loopNum = entity.loopNum
        )

    /** The device id the app sends (Device-Uuid): the system's Android id, or "" when it has none. */
    @JvmStatic
    fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Keeps an attribution value ([value], e.g. the install's media source) under [key] for later reports. */
    @JvmStatic
    fun saveAttribution(context: Context, key: String, value: String) {
        // Keys live in the private "attribution" preferences file. apply() updates memory at once
        // and writes to disk in the background, so a later read sees the value and a second value
        // for the same key overwrites the first. A failed disk write is not reported.
        context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** A created order (the server's answer) as the stored order row, tagged with [orderType]; no purchase token yet. */
    @JvmStatic
    fun toPaymentOrderEntity(model: com.elritix.data.network.model.PaymentOrderModel, orderType: Int): app.book.entity.PaymentOrderEntity =
        app.book.entity.PaymentOrderEntity(
            model.skuId, model.id, model.coin, model.premium, model.price, model.createTime,
            model.status, model.statusDesc, model.expiryTime, model.channel, orderType
        )
}
