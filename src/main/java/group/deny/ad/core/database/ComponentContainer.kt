package group.deny.ad.core.database

import androidx.room.u_2

/**
 * DAO of the h5_config table (AppDatabase.h5ConfigDao), holding the database its queries run on.
 */
class ComponentContainer(@JvmField val database: u_2)
