package group.deny.ad.core

import android.support.v4.media.session.b_2
import app.book.dao.LazyViewModelProperty
import app.model.AdConfig
import group.deny.ad.core.database.AdsDatabaseStore
import group.deny.ad.core.database.ConfigDatabase
import he.H5Config
import he.H5PageConfig
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * The ad and H5 config repository that Injection builds over [store]: the configs are read from
 * the ad database (tables ads_config and h5_config) of the current user, the times and H5 settings
 * from the app's key-value store under per-user keys.
 */
class AdsRepository(@JvmField val store: LazyViewModelProperty) : AdRepository {

    /** The user and the ad database the configs are read from. */
    val localSource = LocalSource()

    /** The key-value store of the H5 config's start time. */
    val dataSource = DataSource()

    inner class LocalSource {
        val store: AdsDatabaseStore by lazy {
            AdsDatabaseStore((this@AdsRepository.store.database as ConfigDatabase).databaseProvider)
        }

        fun getUserId(): Int = this@AdsRepository.store.userId()
    }

    class DataSource {
        val mmkv = KeyValues()
    }

    /** The app's key-value store under the calls the H5 config makes. */
    class KeyValues {
        fun getLong(key: String): Long = b_2.j().e(key)

        fun putLong(key: String, value: Long) = b_2.j().j(value, key)
    }

    private val database get() = localSource.store.holder.database

    /** When the user's ad configs were last updated (ms); 0 when never. */
    fun lastUpdateTime(): Long = b_2.j().e("ads_config_update_time:" + localSource.getUserId())

    /** The user's ad configs, now and after every change to the ads_config table. */
    fun observeAdConfigs(): Flowable<List<AdConfig>> {
        val db = database
        return androidx.room.f.b(db, arrayOf("ads_config"), Callable { adConfigs(localSource.getUserId()) })
    }

    private fun adConfigs(userId: Int): List<AdConfig> =
        database.openHelper.writableDatabase
            .query("select * from ads_config where userId = ?", arrayOf<Any?>(userId)).use { c ->
                val list = ArrayList<AdConfig>(c.count)
                while (c.moveToNext()) {
                    list.add(
                        AdConfig(
                            id = c.getString(c.getColumnIndexOrThrow("id")),
                            platform = c.getString(c.getColumnIndexOrThrow("platform")),
                            page = c.getString(c.getColumnIndexOrThrow("page")),
                            pageTitle = c.getString(c.getColumnIndexOrThrow("pageTitle")),
                            desc = c.getString(c.getColumnIndexOrThrow("desc")),
                            reward = c.getInt(c.getColumnIndexOrThrow("reward")),
                            showNum = c.getInt(c.getColumnIndexOrThrow("showNum")),
                            interval = c.getInt(c.getColumnIndexOrThrow("interval")),
                            lastShowTime = c.getLong(c.getColumnIndexOrThrow("lastShowTime")),
                            totalNum = c.getInt(c.getColumnIndexOrThrow("totalNum")),
                            versionId = c.getInt(c.getColumnIndexOrThrow("versionId")),
                            pageId = c.getInt(c.getColumnIndexOrThrow("pageId")),
                            advertisType = c.getInt(c.getColumnIndexOrThrow("advertisType")),
                            nextAdIntervalTime = c.getInt(c.getColumnIndexOrThrow("nextAdIntervalTime")),
                            loopUnit = c.getString(c.getColumnIndexOrThrow("loopUnit")),
                            loopNum = c.getInt(c.getColumnIndexOrThrow("loopNum")),
                        )
                    )
                }
                list
            }

    /** The id (md5) of the user's H5 config; "" when none is stored. */
    fun getH5ConfigId(): String = b_2.j().g("h5_config_md5:" + localSource.getUserId(), "") ?: ""

    /** The user's H5 config as stored: its id, times, image setting and pages. */
    fun getH5Config(): Single<H5Config> = Single.fromCallable {
        val userId = localSource.getUserId()
        H5Config(
            getH5ConfigId(),
            b_2.j().d(0, "h5_config_interval_time:$userId"),
            b_2.j().d(0, "h5_config_cycle_time:$userId"),
            b_2.j().c("h5_config_block_image:$userId", false),
            database.h5ConfigDao().getPages(userId)
        )
    }

    /** The user's H5 pages, now and after every change to the h5_config table. */
    fun observeH5Configs(): Flowable<List<H5PageConfig>> {
        val db = database
        return androidx.room.f.b(db, arrayOf("h5_config"), Callable { db.h5ConfigDao().getPages(localSource.getUserId()) })
    }
}
