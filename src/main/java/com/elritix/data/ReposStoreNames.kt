/*
 * Gives the store repository and its emitters the names they expect. These are aliases of existing
 * mapper classes, one-line delegations to ApiService endpoints with the same parameters, and
 * factories for the emitters' success and error callbacks. The factories take an emitter typed for
 * Any and pass it on, cast to the callback's own item type, so only items of that type may be
 * emitted through it. Two expiry values expose the repository's delay and cache lifetimes.
 */
package com.elritix.data

import app.model.User
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.Moshi

// Names the store repository and its emitters use for classes that exist under other names.

typealias ChannelListMapper = GetChannelListMapper
/**
 * An alias creates no new class, so a change to a Get...Mapper reaches every name that points to
 * it.
 */
typealias ExclusiveRecommendMapper = GetExclusiveRecommendMapper
typealias ChannelRecommendMapper = GetChannelRecommendMapper
typealias NewTypeStoreRecommendMapper = GetNewTypeStoreRecommendMapper
typealias StoreMoreRecommendMapper = GetStoreMoreRecommendMapper
typealias ChannelMoreRecommendMapper = GetChannelMoreRecommendMapper
typealias DiscountListMapper = GetDiscountListMapper
typealias SubRecommendMapper = GetSubRecommendMapper

/** A forced refresh counts a cached page as fresh for delayMillis (0: never). */
val StoreDataRepository.networkExpire: Long get() = delayMillis

/** Otherwise a cached page stays fresh for cacheTtlMillis. */
val StoreDataRepository.defaultExpire: Long get() = cacheTtlMillis

/** The emitters' success and error callbacks. */
@Suppress("UNCHECKED_CAST")
fun channelListSuccess(repository: StoreDataRepository, sect: Int, language: String, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetChannelListSuccess(repository, sect, language, emitter as io.reactivex.FlowableEmitter<DiscoverChannelListModel>)

/**
 * The cached channel list may be null, and a null passes the nullable cast unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun channelListError(channel: Any?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetChannelListError(channel as DiscoverChannelListModel?, refresh, emitter as io.reactivex.FlowableEmitter<DiscoverChannelListModel>)

/**
 * The repository, section and channel id pass through unchanged; only the emitter's type parameter
 * is recast.
 */
@Suppress("UNCHECKED_CAST")
fun exclusiveRecommendSuccess(repository: StoreDataRepository, sect: Int, channelId: String, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetExclusiveRecommendSuccess(repository, sect, channelId, emitter as io.reactivex.FlowableEmitter<List<StoreRecommendModel>>)

/**
 * The rows cast checks only that the value is a List or null; its elements are not checked.
 */
@Suppress("UNCHECKED_CAST")
fun exclusiveRecommendError(rows: List<*>?, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetExclusiveRecommendError(rows as List<StoreRecommendModel>?, emitter as io.reactivex.FlowableEmitter<List<StoreRecommendModel>>)

/**
 * Unlike the exclusive factory, this one takes no channel id.
 */
@Suppress("UNCHECKED_CAST")
fun newTypeStoreRecommendSuccess(repository: StoreDataRepository, sect: Int, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetNewTypeStoreRecommendSuccess(repository, sect, emitter as io.reactivex.FlowableEmitter<List<StoreRecommendModel>>)

/**
 * Uses the same unchecked casts as the exclusive error factory.
 */
@Suppress("UNCHECKED_CAST")
fun newTypeStoreRecommendError(rows: List<*>?, emitter: io.reactivex.FlowableEmitter<Any>) =
    GetNewTypeStoreRecommendError(rows as List<StoreRecommendModel>?, emitter as io.reactivex.FlowableEmitter<List<StoreRecommendModel>>)

/** The callbacks read the cache client's Moshi as a property. */
val CacheProvider.moshi: Moshi get() = moshi()

/** A user counts as new for a day after this time (the registration time). */
val User.createTime: Long get() = regTime

// The store's API calls, by the names the store repository and emitters use, on ApiService's
// endpoints of the same parameters and result.

internal fun ApiService.refreshRecommend(posName: String, section: Int, showType: String, showNum: Int, channelId: String) =
    refreshRecommendPos(posName, section, showType, showNum, channelId)

/**
 * This call and getExclusiveRecommend reach the same channel index endpoint with the same
 * arguments.
 */
internal fun ApiService.getChannelRecommend(channelId: String, section: Int) = getChannelIndex(channelId, section)

internal fun ApiService.getExclusiveRecommend(channelId: String, section: Int) = getChannelIndex(channelId, section)

/**
 * The store's more list and the channel's more list below take the same four arguments but call
 * different endpoints.
 */
internal fun ApiService.getStoreMoreRecommend(section: Int, offset: Int, limit: Int, channelId: String) =
    getYouLikeBook(section, offset, limit, channelId)

internal fun ApiService.getChannelMoreRecommend(section: Int, offset: Int, limit: Int, channelId: String) =
    getUpdateBookList(section, offset, limit, channelId)

internal fun ApiService.getDiscountList(id: Int, limit: Int, nextId: Int) = getDiscountBooks(id, limit, nextId)

/**
 * The feature id and the section are passed through in this order.
 */
internal fun ApiService.getSubRecommend(id: Int, section: Int) = getFeatureIdRelBookList(id, section)

internal fun ApiService.getDiscoverChannelList(section: Int) = getDiscoverChannelListData(section)

/**
 * newUser is sent as an Int rather than a Boolean; its value is left to the caller.
 */
internal fun ApiService.getNewTypeStoreRecommend(section: Int, newUser: Int) = getSubRecommend2(section, newUser)
