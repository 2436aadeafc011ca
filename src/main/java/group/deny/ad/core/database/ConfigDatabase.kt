/*
 * Holds the ad database's holder and exposes the user's ads_config rows as a Flowable that f.b
 * makes over that database.
 */
package group.deny.ad.core.database

import androidx.room.f
import app.book.entity.AdConfigEntity
import io.reactivex.Flowable
import java.util.concurrent.Callable
import storage.CacheHolder

/** The name the ad repository gives the ad database's local source. */
typealias LocalProvider = ConfigDatabase

/**
 * The ad and H5 config database of the ad repository; databaseProvider builds it (once) from what
 * Injection's CacheHolder carries.
 */
class ConfigDatabase(cacheHolder: CacheHolder) {
    /**
     * Creating the holder does not build the database, which waits for the first read of its
     * database property.
     */
    @JvmField val databaseProvider = AdsDatabaseStore.Holder(cacheHolder)

    /** The ads_config rows of the user [userIdProvider] gives, now and after every change to the table. */
    fun getAllConfigFlow(userIdProvider: () -> Int): Flowable<List<AdConfigEntity>> =
        f.b(databaseProvider.database, arrayOf("ads_config"), Callable(AllConfigFlowSource(this, userIdProvider)))
}
