/*
 * Groups the preference API and cache behind one object. remote and local both return this same
 * instance, so remote.api and local.cache are simply api and cache here. Both holders must be set
 * before any of api, cache or preferences is read.
 */
package preference

import com.elritix.common.network.ApiClient
import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.preference.network.PreferenceApi
import source.ClientHolder
import source.PreferenceCacheHolder

/**
 * The reading preference data sources that Injection builds: the API client and the cache.
 * Injection builds it as PreferenceStore(8, false); kind and flag are kept as given.
 */
class PreferenceStore(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    /**
     * lateinit: reading it before it is assigned throws.
     */
    lateinit var apiHolder: ClientHolder
    /**
     * Same rule: assign it before cache or preferences is read.
     */
    lateinit var cacheHolder: PreferenceCacheHolder

    /** The remote side: remote.api is the preference endpoints on the held API client. */
    val remote: PreferenceStore get() = this

    /** The local side: local.cache is the cache client. */
    val local: PreferenceStore get() = this

    /**
     * Built once on first read and kept, so a later change to apiHolder does not reach it. The
     * client must be an ApiClient, or the cast throws.
     */
    val api: PreferenceApi by lazy { (apiHolder.client as ApiClient).create(PreferenceApi::class.java) }

    /** The preference cache client Injection holds in cacheHolder. */
    val cache: CacheClient get() = cacheHolder.cache as CacheClient

    /** The local side's key-value store (the same cache client). */
    val preferences: CacheClient get() = cache
}
