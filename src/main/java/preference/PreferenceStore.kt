package preference

import source.ClientHolder
import source.PreferenceCacheHolder

/**
 * The reading preference data sources that Injection builds: the API client and the cache.
 * Injection builds it as PreferenceStore(8, false); kind and flag are kept as given.
 */
class PreferenceStore(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    lateinit var apiHolder: ClientHolder
    lateinit var cacheHolder: PreferenceCacheHolder
}
