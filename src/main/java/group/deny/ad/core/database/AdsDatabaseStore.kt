/*
 * Keeps the ad database behind a holder that builds it on the first read of database, from the
 * CacheHolder's context and kind.
 */
package group.deny.ad.core.database

import app.book.dao.MultiTypeHolder
import com.belvenix.app.BelveNixApplication
import storage.CacheHolder

/**
 * The ad repository's database side: [holder] builds the ad config database (file
 * "<package>.ad.db") from the context and kind that Injection's CacheHolder carries, on first use.
 * The holder is the one of the repositories' [LocalProvider], so that every reader and writer of the
 * tables uses one database (Room tells a table's observers only of that database's writes).
 */
class AdsDatabaseStore(@JvmField val holder: Holder) {

    class Holder(private val provider: CacheHolder) {
        /**
         * Kotlin's default lazy is synchronized, so threads racing on the first read still share
         * one instance.
         */
        val database: AppDatabase by lazy {
            MultiTypeHolder(provider.context!!.applicationContext as BelveNixApplication, provider.kind).value as AppDatabase
        }
    }
}
