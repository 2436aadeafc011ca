/*
 * Deletes or rewrites a user row. createQuery gives the SQL for the kind, and bind fills it from a
 * UserEntity, reusing the column list and binder from EntityBinds for the update.
 */
package androidx.work.impl.model

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.entity.UserEntity

/**
 * Room's delete-or-update adapter (EntityDeletionOrUpdateAdapter) for the book database, one
 * [kind] per statement: [f] runs it for one entity and returns the rows changed.
 */
class v_2(database: RoomDatabase, @JvmField val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Kind 3 expands the 21 columns into "`uid` = ?,`nick` = ?…", so with the WHERE its statement
     * has 22 placeholders. Other kinds throw when Room prepares the statement.
     */
    override fun createQuery(): String = when (kind) {
        // Deletes a user by its key.
        2 -> "DELETE FROM `user` WHERE `uid` = ?"
        // Rewrites every column of a user, found by its key (UserDao.saveUser).
        3 -> "UPDATE OR ABORT `user` SET " + EntityBinds.USER_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `uid` = ?"
        else -> throw IllegalStateException("no delete or update for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val user = entity as UserEntity
        when (kind) {
            2 -> statement.bindLong(1, user.uid.toLong())
            else -> {
                val next = EntityBinds.bindUser(statement, user)
                // Binds the WHERE uid at 22, the index bindUser returns after its 21 columns.
                statement.bindLong(next, user.uid.toLong())
            }
        }
    }

    /**
     * Returns 0 when no row has the entity's uid.
     */
    fun f(entity: Any?): Int = handle(entity!!)
}
