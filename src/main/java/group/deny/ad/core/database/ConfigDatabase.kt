package group.deny.ad.core.database

import storage.CacheHolder

/**
 * The ad and H5 config database of the ad repository; databaseProvider holds what the database is
 * built from.
 */
class ConfigDatabase(@JvmField val databaseProvider: CacheHolder)
