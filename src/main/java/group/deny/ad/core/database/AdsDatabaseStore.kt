package group.deny.ad.core.database

import app.book.dao.MultiTypeHolder
import com.belvenix.app.BelveNixApplication
import storage.CacheHolder

/**
 * The ad repository's database side: [holder] builds the ad config database (file
 * "<package>.ad.db") from the context and kind that Injection's CacheHolder carries, on first use.
 */
class AdsDatabaseStore(databaseProvider: CacheHolder) {

    @JvmField
    val holder = Holder(databaseProvider)

    class Holder(private val provider: CacheHolder) {
        val database: AppDatabase by lazy {
            MultiTypeHolder(provider.context!!.applicationContext as BelveNixApplication, provider.kind).value as AppDatabase
        }
    }
}
