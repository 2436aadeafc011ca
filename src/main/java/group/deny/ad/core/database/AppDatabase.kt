/*
 * Room database declaring the ad-config DAO and the H5-config DAO.
 */
package group.deny.ad.core.database

import androidx.room.u_2

abstract class AppDatabase : u_2() {
    abstract fun adsConfigDao(): AdConfigDao
    abstract fun h5ConfigDao(): ComponentContainer
}
