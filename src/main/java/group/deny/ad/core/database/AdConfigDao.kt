/*
 * Holds the database and three statement slots as public nullable fields, all null until something
 * assigns them.
 */
package group.deny.ad.core.database

import androidx.room.u_2

/**
 * DAO of the ads_config table: the database it runs on and the insert, update and delete
 * statements that AppDatabase_Impl wires into it when it builds the DAO.
 */
class AdConfigDao {
    @JvmField var database: u_2? = null
    @JvmField var insertionAdapter: Any? = null
    @JvmField var updateStatement: Any? = null
    @JvmField var deleteStatement: Any? = null
}
