/*
 * Loads the current user's rows from ads_config as AdConfigEntity objects each time it is invoked,
 * in the pattern of a Room query. The user id is asked for on every call, so a change of user
 * takes effect on the next run. The statement is bound, the cursor is read row by row, and both
 * are released in a finally block even when reading throws.
 */
package group.deny.ad.core.database

import androidx.room.u_2
import androidx.room.x_2
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.book.entity.AdConfigEntity

internal class AllConfigFlowSource(
    private val repository: LocalProvider,
    private val userIdProvider: Function0<Int>
) : () -> List<AdConfigEntity> {

    override fun invoke(): List<AdConfigEntity> {
        val dao = (repository.databaseProvider.database as AppDatabase).adsConfigDao()
        // Read per call rather than stored, so the query follows whichever user is current when it
        // runs.
        val sourceId = userIdProvider()
        val sql = "select * from ads_config where userId=?"
        val _statement = x_2.a(1, sql)
        _statement.m(1, sourceId.toLong())
        val db: u_2 = dao.database as AppDatabase_Impl
        // This is a blocking read, so callers must run it off the main thread, where Room's check
        // throws unless main-thread queries were allowed.
        db.assertNotMainThread()
        val _sat = DBUtil.query(db, _statement, false)
        try {
            // Indices are looked up by name, so the order of columns in the table does not matter;
            // a missing column throws IllegalArgumentException.
            val _colId = CursorUtil.getColumnIndexOrThrow(_sat, "id")
            val _colUserId = CursorUtil.getColumnIndexOrThrow(_sat, "userId")
            val _colPlatform = CursorUtil.getColumnIndexOrThrow(_sat, "platform")
            val _colPage = CursorUtil.getColumnIndexOrThrow(_sat, "page")
            val _colPageTitle = CursorUtil.getColumnIndexOrThrow(_sat, "pageTitle")
            val _colDesc = CursorUtil.getColumnIndexOrThrow(_sat, "desc")
            val _colReward = CursorUtil.getColumnIndexOrThrow(_sat, "reward")
            val _colShowNum = CursorUtil.getColumnIndexOrThrow(_sat, "showNum")
            val _colInterval = CursorUtil.getColumnIndexOrThrow(_sat, "interval")
            val _colLastShowTime = CursorUtil.getColumnIndexOrThrow(_sat, "lastShowTime")
            val _colTotalNum = CursorUtil.getColumnIndexOrThrow(_sat, "totalNum")
            val _colVersionId = CursorUtil.getColumnIndexOrThrow(_sat, "versionId")
            val _colPageId = CursorUtil.getColumnIndexOrThrow(_sat, "pageId")
            val _colAdvertisType = CursorUtil.getColumnIndexOrThrow(_sat, "advertisType")
            val _colNextAdIntervalTime = CursorUtil.getColumnIndexOrThrow(_sat, "nextAdIntervalTime")
            val _colLoopUnit = CursorUtil.getColumnIndexOrThrow(_sat, "loopUnit")
            val _colLoopNum = CursorUtil.getColumnIndexOrThrow(_sat, "loopNum")
            // Sized to the row count; a user with no rows gets an empty list, not null.
            val _result = ArrayList<AdConfigEntity>(_sat.count)
            while (_sat.moveToNext()) {
                val _item = AdConfigEntity(
                    _sat.getString(_colId),
                    _sat.getInt(_colUserId),
                    _sat.getString(_colPlatform),
                    _sat.getString(_colPage),
                    _sat.getString(_colPageTitle),
                    _sat.getString(_colDesc),
                    _sat.getInt(_colReward),
                    _sat.getInt(_colShowNum),
                    _sat.getInt(_colInterval),
                    _sat.getLong(_colLastShowTime),
                    _sat.getInt(_colTotalNum),
                    _sat.getInt(_colVersionId),
                    _sat.getInt(_colPageId),
                    _sat.getInt(_colAdvertisType),
                    _sat.getInt(_colNextAdIntervalTime),
                    _sat.getString(_colLoopUnit),
                    _sat.getInt(_colLoopNum)
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the statement is released, on success and on failure
            // alike.
            _sat.close()
            _statement.i()
        }
    }

}
