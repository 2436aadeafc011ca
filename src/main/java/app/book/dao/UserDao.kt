/*
 * Plays one of two roles depending on which constructor built it. Built with AppDatabase_Impl, it
 * reads, saves and clears the stored user through Room. Built with no arguments, which is the
 * instance getInstance returns, it schedules timeouts on the main looper. The same four fields
 * hold different objects in each role, so the Room methods need the database-built instance and
 * the timer methods need the other. On the timer side, dispatchNext moves a waiting timer from
 * queryPool into userWriter, scheduleMessage posts its delayed message, cancelTimeout and resume
 * pause and restart it under the lock, and postMessage withdraws it.
 */
package app.book.dao

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.book.entity.UserEntity
import com.elritix.data.database.AppDatabase_Impl
import i8.d_2
import i8.f
import i8.h_2
import i8.i_2

class UserDao {
    // Database in the Room-backed instance, lock object in the main-thread instance.
    @JvmField
    val database: Any
    // Insertion adapter in the Room-backed instance, main-thread handler otherwise.
    @JvmField
    val handler: Any

    /**
     * Room instance: the adapter that saveUser writes through. Timer instance: the current timer,
     * set by dispatchNext and read by isCurrent, cancelTimeout and resume; it is null when no
     * timer is current.
     */
    @JvmField
    var userWriter: Any? = null
    /**
     * Room instance: the shared statement that clearUser acquires and releases. Timer instance:
     * the timer waiting to become current, which dispatchNext moves into userWriter before
     * clearing this field.
     */
    @JvmField
    var queryPool: Any? = null

    // Room-backed instance with the user adapters and statements.
    constructor(database: AppDatabase_Impl) {
        this.database = database
        handler = androidx.work.impl.model.b_2(database, 21)
        androidx.work.impl.model.v_2(database, 2)
        userWriter = androidx.work.impl.model.v_2(database, 3)
        queryPool = DaoStatement(database, 18)
        DaoStatement(database, 19)
    }

    // Main-thread instance that schedules the timeouts.
    constructor() {
        // A plain object serves only as the monitor for cancelTimeout and resume; userWriter and
        // queryPool start as null here.
        database = Any()
        handler = Handler(Looper.getMainLooper(), h_2(this, 0))
    }

    /**
     * Succeeds only while timer.a.get() still yields an owner. It first removes the messages that
     * carry this timer, so the timeout cannot also fire, then sends a what=1 message to f.x with
     * what as arg1 and owner.a as obj. It returns false and sends nothing once the owner is gone.
     */
    fun postMessage(timer: i_2, what: Int): Boolean {
        val owner = timer.a.get() as d_2?
        if (owner != null) {
            (handler as Handler).removeCallbacksAndMessages(timer)
            f.x.sendMessage(f.x.obtainMessage(1, what, 0, owner.a))
            return true
        }
        return false
    }

    /**
     * Pauses the current timer only when owner is the one it points to. Flag c guards against
     * repeats, so a second call finds it already true and does nothing; removing the timer's
     * messages stops the delayed timeout.
     */
    fun cancelTimeout(owner: d_2?) {
        synchronized(database) {
            if (isCurrent(owner)) {
                (userWriter as i_2?)?.let { timer ->
                    if (!timer.c) {
                        timer.c = true
                        (handler as Handler).removeCallbacksAndMessages(timer)
                    }
                }
            }
        }
    }

    /**
     * Undoes cancelTimeout only for a paused current timer of this owner, and restarts it with the
     * full delay from scheduleMessage rather than the time that was left.
     */
    fun resume(owner: d_2?) {
        synchronized(database) {
            if (isCurrent(owner)) {
                (userWriter as i_2?)?.let { timer ->
                    if (timer.c) {
                        timer.c = false
                        scheduleMessage(timer)
                    }
                }
            }
        }
    }

    /**
     * Compares by identity (===), so an equal but distinct owner does not count. A null owner or
     * no current timer gives false. cancelTimeout and resume call it while holding the lock.
     */
    fun isCurrent(owner: d_2?): Boolean {
        val current = userWriter as i_2?
        return current != null && owner != null && current.a.get() === owner
    }

    /**
     * Takes the delay from timer.b. A value of -2 posts nothing and leaves any earlier message in
     * place, -1 gives 1500 ms, and 0 or any other negative gives 2750 ms. Positive values are used
     * as milliseconds, so b = 4000 waits 4000 ms.
     */
    fun scheduleMessage(timer: i_2) {
        val timeout = when {
            timer.b == -2 -> return
            timer.b == -1 -> 1500
            timer.b <= 0 -> 2750
            else -> timer.b
        }
        val mainHandler = handler as Handler
        // Removal matches messages whose obj is this timer, so a reschedule replaces the earlier
        // timeout instead of adding a second one.
        mainHandler.removeCallbacksAndMessages(timer)
        mainHandler.sendMessageDelayed(Message.obtain(mainHandler, 0, timer), timeout.toLong())
    }

    /**
     * Makes the waiting timer, if any, the current one and posts it; clears it again when its
     * owner is gone.
     */
    fun dispatchNext() {
        val nextTimer = queryPool as i_2?
        if (nextTimer != null) {
            userWriter = nextTimer
            queryPool = null
            (nextTimer.a.get() as d_2?)?.let {
                f.x.sendMessage(f.x.obtainMessage(0, it.a))
            } ?: run {
                // If the new timer's owner is gone, the timer is dropped at once. queryPool is
                // already cleared, so this call dispatches nothing else.
                userWriter = null
            }
        }
    }

    companion object {
        @JvmField
        var instance: UserDao? = null

        @JvmStatic
        fun getInstance(): UserDao {
            if (instance == null) {
                instance = UserDao()
            }
            return instance!!
        }
    }

    /**
     * Returns the most recently logged-in user that has a non-null token, or null when no row
     * matches; only the first row of the sorted result is read. assertNotMainThread makes a call
     * from the main thread throw.
     */
    fun getUser(): UserEntity? {
        val _sql = "select * from user where token is not NULL order by lastLoginTime desc"
        val _statement = androidx.room.x_2.a(0, _sql)
        val db = database as AppDatabase_Impl
        db.assertNotMainThread()
        val _cursor: Cursor = DBUtil.query(db, _statement, false)
        return try {

            // Indexes are looked up by name once, before any row is read, so a missing column
            // throws before any value is mapped.
            val _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid")
            val _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick")
            val _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")
            val _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile")
            val _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email")
            val _cursorIndexOfEmailVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify")
            val _cursorIndexOfRegtime = CursorUtil.getColumnIndexOrThrow(_cursor, "regTime")
            val _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel")
            val _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime")
            val _cursorIndexOfVipExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime")
            val _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin")
            val _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium")
            val _cursorIndexOfDedicatedPremium =
                CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium")
            val _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn")
            val _cursorIndexOfVipState = CursorUtil.getColumnIndexOrThrow(_cursor, "vipState")
            val _cursorIndexOfLastLoginType =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType")
            val _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token")
            val _cursorIndexOfLastLoginTime =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime")
            val _cursorIndexOfFollowAuthorNumber =
                CursorUtil.getColumnIndexOrThrow(_cursor, "followAuthorNumber")
            val _cursorIndexOfUserIdentity =
                CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity")
            val _cursorIndexOfUserShortStory =
                CursorUtil.getColumnIndexOrThrow(_cursor, "user_short_story")
            val _result: UserEntity?
            if (_cursor.moveToFirst()) {
                val _tmpUid: Int
                _tmpUid = _cursor.getInt(_cursorIndexOfUid)
                val _tmpNick: String
                _tmpNick = _cursor.getString(_cursorIndexOfNick)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpMobile: String
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile)
                val _tmpEmail: String
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                val _tmpEmailVerify: Int
                _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify)
                val _tmpRegtime: Long
                _tmpRegtime = _cursor.getLong(_cursorIndexOfRegtime)
                val _tmpVipLevel: Int
                _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel)
                val _tmpVipTime: Long
                _tmpVipTime = _cursor.getLong(_cursorIndexOfVipTime)
                val _tmpVipExpiredTime: Long
                _tmpVipExpiredTime = _cursor.getLong(_cursorIndexOfVipExpiredTime)
                val _tmpCoin: Int
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin)
                val _tmpPremium: Int
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium)
                val _tmpDedicatedPremium: Int
                _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium)
                val _tmpCheckedIn: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfCheckedIn)
                // Boolean columns are stored as integers and any nonzero value reads as true: 2
                // gives true, 0 gives false. The same rule applies to vipState and
                // user_short_story.
                _tmpCheckedIn = _tmp != 0
                val _tmpVipState: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfVipState)
                _tmpVipState = _tmp_1 != 0
                val _tmpLastLoginType: Int
                _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType)
                val _tmpToken: String?
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken)
                }
                val _tmpLastLoginTime: Long?
                if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                    _tmpLastLoginTime = null
                } else {
                    _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                }
                val _tmpFollowAuthorNumber: Int
                _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber)
                val _tmpUserIdentity: Int
                _tmpUserIdentity = _cursor.getInt(_cursorIndexOfUserIdentity)
                val _tmpUserShortStory: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfUserShortStory)
                _tmpUserShortStory = _tmp_2 != 0
                _result = UserEntity(
                    _tmpUid,
                    _tmpNick,
                    _tmpAvatar,
                    _tmpMobile,
                    _tmpEmail,
                    _tmpEmailVerify,
                    _tmpRegtime,
                    _tmpVipLevel,
                    _tmpVipTime,
                    _tmpVipExpiredTime,
                    _tmpCoin,
                    _tmpPremium,
                    _tmpDedicatedPremium,
                    _tmpCheckedIn,
                    _tmpVipState,
                    _tmpLastLoginType,
                    _tmpToken,
                    _tmpLastLoginTime,
                    _tmpFollowAuthorNumber,
                    _tmpUserIdentity,
                    _tmpUserShortStory
                )
            } else {
                _result = null
            }
            _result
        } finally {
            // Runs after success and after any exception, so the cursor is closed and the
            // statement finished in both cases.
            _cursor.close()
            _statement.i()
        }
    }

    fun clearUser(){
        val db = database as AppDatabase_Impl
        db.assertNotMainThread()
        // The statement is acquired for this call only, and the outer finally releases it even if
        // beginTransaction or the delete throws.
        val sharedStatement = queryPool as DaoStatement
        val statement = sharedStatement.acquire()
        try {
            // Runs in a transaction; setTransactionSuccessful marks success and endTransaction ends it,
            // so a throw before setTransactionSuccessful leaves no change.
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }

    /** CoreStore's name for emptying the user table when the login is cleared. */
    fun deleteAll() = clearUser()

    /**
     * The write through userWriter runs inside a transaction. If it throws before
     * setTransactionSuccessful, endTransaction leaves the table unchanged.
     */
    fun saveUser(userEntity: UserEntity): Unit {
        val db = database as AppDatabase_Impl
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (userWriter as androidx.work.impl.model.v_2).f(userEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
