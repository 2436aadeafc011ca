/*
 * Wraps a UserQueryCallable and casts its result to a list of UserEntity; the cast is unchecked,
 * so a wrong element type fails only where an element is used.
 */
package dao

import app.book.dao.UserDao
import app.book.dao.UserQueryCallable
import app.book.entity.UserEntity
import java.util.concurrent.Callable

/**
 * The user list query as the user repository names it: UserQueryCallable (kind 0, every row) with
 * its rows typed as users.
 */
class UserListCallable(dao: UserDao, query: androidx.room.x_2, kind: Int) : Callable<List<UserEntity>> {

    private val query = UserQueryCallable(dao, query, kind)

    @Suppress("UNCHECKED_CAST")
    override fun call(): List<UserEntity> = query.call() as List<UserEntity>
}
