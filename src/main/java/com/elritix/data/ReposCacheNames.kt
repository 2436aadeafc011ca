/*
 * Adds the cache-store operations the repositories call: JSON storage of network models by key,
 * readers that give null on absence or bad data, and named wrappers over the store's own getters
 * and writers. putCache and readCache pair up through the Moshi instance of the wrapped cache
 * client. A model stored by one is therefore read back by the other under the same key and class.
 * Writes of the shield list and the user are followed by an event under the same key, which
 * readers built on TransformUtils wait for. Genre entries are scoped by language and signed-in
 * user through getUserKey.
 */
package com.elritix.data

import app.book.dao.CacheStore

// The name under which the repositories' cache writers store a number in the cache store
// (repositories part): the cache store's own writer is putLong2.
internal fun CacheStore.putLong(value: Long, key: String) = putLong2(value, key)

/** The store's cache part, as the repositories name it. */
internal val CoreStore.local: CacheStore get() = cacheStore

/** The store as the profile and issue-report repositories name it. */
typealias BookDataSource = CoreStore

/** The store's network part, as those repositories name it. */
internal val CoreStore.client get() = networkStore

/** Stores [value] as its JSON (by its generated Moshi adapter) under [key] in the cache store. */
internal fun CacheStore.putCache(key: String, value: Any) {
    // The cache store's target must be a CacheProvider. Any other target fails the cast with a
    // ClassCastException.
    val moshi = (target as com.elritix.data.cache.CacheProvider).moshi()
    // The adapter is looked up for the value's runtime class, so readCache must name that same
    // class to parse the value back.
    putString(key, moshi.adapter<Any>(value.javaClass).toJson(value))
}

/** The value stored under [key] by putCache, or null when nothing (or no valid JSON) is stored. */
internal fun <T : Any> CacheStore.readCache(key: String, type: Class<T>): T? {
    // A missing key reads as the empty default, which the next check turns into null.
    val json = getString(key, "")
    // Blank text never reaches Moshi, so an absent entry and a whitespace-only entry both give
    // null.
    if (json.isBlank()) return null
    // Malformed text (IOException, which includes Moshi's JsonEncodingException) and text that
    // does not fit the class (JsonDataException) give null. Any other exception still propagates.
    return try {
        (target as com.elritix.data.cache.CacheProvider).moshi().adapter(type).fromJson(json)
    } catch (e: java.io.IOException) {
        null
    } catch (e: com.squareup.moshi.JsonDataException) {
        null
    }
}

/** The user's bound outside accounts, as the last bindAccount answer gave them. */
internal fun CacheStore.saveBindAccount(model: com.elritix.data.network.model.BindAccountModel) = putCache("bind_account", model)

/** The user's shielded chapters, as the last shield-list answer gave them. */
internal fun CacheStore.saveShieldList(model: com.elritix.data.network.model.ShieldListModel) {
    // The list is written before the event is posted, so a reader woken by the event finds the new
    // list.
    putCache("user_shield_list", model)
    com.elritix.common.transform.TransformUtils.postEvent("user_shield_list")
}

/** The shielded chapter ids of [bookId] in the stored shield list (empty when none). */
internal fun CacheStore.shieldedChapterIds(bookId: Int): List<Int> =
    readCache("user_shield_list", com.elritix.data.network.model.ShieldListModel::class.java)
        ?.shieldList?.firstOrNull { it.bookId == bookId }?.chapterIds ?: emptyList()

/** The user's avatar, as the last upload answered it. */
internal fun CacheStore.saveAvatar(model: com.elritix.data.network.model.UploadAvatarModel) = putCache("user_avatar", model)

/** The user centre's menu entry as last stored (an empty entry when none is). */
internal fun CacheStore.userCenterMotionMenu(): com.elritix.data.network.model.MotionMenuModel =
    readCache("user_center_motion_menu", com.elritix.data.network.model.MotionMenuModel::class.java)
        ?: com.elritix.data.network.model.MotionMenuModel()

/** The store's preference part (the key-value cache), as the recommend and benefits repositories name it. */
internal val CoreStore.preference: CacheStore get() = cacheStore

/** The reader's gender preference: the section (store type) the user reads in, as stored under "section". */
internal fun CacheStore.getGenderPreference(): Int = getSection()

/**
 * The prefix that scopes a user's cached genres: the app language and the signed-in user's id (0
 * when no one is signed in), so users on one device never read each other's entries.
 */
internal fun CacheStore.getUserKey(): String = "${getLanguage()}:${group.deny.belvenix.injection.Injection.userId()}"

/** Stores a genre's tag groups under the user's key, with the time they were stored. */
internal fun CacheStore.saveNewGenre(genreId: Int, model: com.elritix.data.network.model.NewGenreListModel) {
    // With language L and user 7, genre 3 is stored under L:7:newGenre:3.
    val key = "${getUserKey()}:newGenre:$genreId"
    putString(key, com.elritix.data.network.model.NewGenreListModelJsonAdapter((target as com.elritix.data.cache.CacheClient).moshi()).toJson(model))
    // The time key is the data key with the user key placed in front again and :time after it,
    // giving L:7:L:7:newGenre:3:time. putLong2 takes the value before the key.
    putLong2(System.currentTimeMillis(), "${getUserKey()}:$key:time")
}

/** The store's settings, as the user repository reads the signed-in user's id from them: the store itself. */
internal val CoreStore.settings: CoreStore get() = this

/** The signed-in user's VIP detail as refreshUserVIPDetailInfo last stored it, or null when none is stored. */
internal fun CacheStore.vipDetailInfo(): app.model.UserVipOwner? =
    getUserVipOwner("vip_detail_info:user:${group.deny.belvenix.injection.Injection.userId()}")?.toDomain()

/** Keeps the signed-in user's answer under "user_info" and tells observeUser's readers. */
internal fun CacheStore.saveUser(model: com.elritix.data.network.model.UserModel) {
    // The answer is written first and announced second, so readers that re-read on the event see
    // this answer.
    putCache("user_info", model)
    com.elritix.common.transform.TransformUtils.postEvent("user_info")
}

/** The stored user answer, again after each saveUser (nothing while none is stored). */
internal fun CacheStore.observeUser(): io.reactivex.Flowable<com.elritix.data.network.model.UserModel> =
    com.elritix.common.transform.TransformUtils.rxCache("user_info") {
        // readCache gives null when nothing is stored or the stored JSON cannot be parsed.
        readCache("user_info", com.elritix.data.network.model.UserModel::class.java)
    }

/** The first [pageSize] entries of the stored shield list (saveShieldList's), or null while none is stored. */
internal fun CacheStore.bookShieldList(pageSize: Int): List<com.elritix.data.network.model.ShieldChapterListModel>? =
    readCache("user_shield_list", com.elritix.data.network.model.ShieldListModel::class.java)?.shieldList?.take(pageSize)

/**
 * The Room database of the app's store, as the user repository and RowCountCallable reach it
 * through the store's local part (the cache client).
 */
internal val com.elritix.data.cache.CacheProvider.database: com.elritix.data.database.AppDatabase
    get() = group.deny.belvenix.injection.Injection.coreStore.dbStore.holder.database
