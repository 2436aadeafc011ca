package com.belvenix.app.ui.reader

import com.elritix.data.database.AppDatabase
import entity.ReadingTime
import group.deny.app.util.ConfigCenter
import io.reactivex.functions.Action
import kotlin.math.min

/**
 * Adds the seconds read since the start of the day, at most [maxSeconds], to the current
 * user's local reading time record of that day.
 */
class ReadingTimeUpdater(
    private val owner: ReadingTimeRecorder,
    private val maxSeconds: Int,
    private val notifyAfter: Boolean
) : Action {
    override fun run() {
        // Unix seconds of the day start per ConfigCenter; this value keys the day's record
        // together with the user id.
        val time = (ConfigCenter.dayStart(System.currentTimeMillis()) / 1000).toInt()

        //increase on local
        val bookShelf = owner.repositories.bookShelf
        // With no current user the time is recorded under uid 0.
        val uid = (bookShelf.localSource.databaseProvider.database as AppDatabase).userDao().currentUser()?.id ?: 0
        val end = System.currentTimeMillis() / 1000
        // Capped at maxSeconds; for example 900 seconds past day start with maxSeconds 600 adds
        // 600.
        val dur = min(maxSeconds, (end - time).toInt())
        val dao = (bookShelf.localSource.databaseProvider.database as AppDatabase).readingTimeDao()
        val record = dao.find(uid, time)

        if (record == null) {
            dao.insert(ReadingTime(time, uid, dur, dur))
        } else {
            // Both the total and the amount still to sync grow by the same dur.
            dao.update(record.copy(duration = record.duration + dur, syncDuration = record.syncDuration + dur))
        }

        if (notifyAfter) {
            // Recomputes the day start, so a run that crosses midnight reports the new day rather
            // than the key just written.
            owner.mRefreshReadingTime.onNext((ConfigCenter.dayStart(System.currentTimeMillis()) / 1000).toInt())
        }
    }
}
