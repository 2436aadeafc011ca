/*
 * Declares the abstract Room database whose single DAO accessor returns the comment DAO.
 */
package com.elritix.data.comment.database

import androidx.room.u_2 as RoomDatabase
import dao.CommentDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun commentDao(): CommentDao
}
