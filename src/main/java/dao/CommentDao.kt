package dao

import androidx.room.u_2

/**
 * The comment database's DAO: it holds the database that its comment_like queries run on.
 */
class CommentDao(@JvmField val database: u_2)
