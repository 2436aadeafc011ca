/*
 * Turns book and ad database entities into INSERT OR REPLACE rows. createQuery picks the SQL by
 * kind, bind picks the binder by the entity's runtime type, and EntityBinds fills the placeholders
 * in each SQL string's column order. The kind and the entity type must therefore name the same
 * table. v_2 reuses the user column list and binder from EntityBinds for its update.
 */
package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.entity.AdConfigEntity
import app.book.entity.BookmarkEntity
import app.book.entity.PaymentOrderEntity
import app.book.entity.UserEntity

/**
 * Room's insertion adapter (EntityInsertionAdapter) for the book database's entities, one
 * [kind] per table: [g] inserts one entity. Columns are the ones the queries of each table read.
 */
class b_2(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Room asks for this when it first prepares the statement. Kinds 17 and 20 share the payment
     * SQL, and any unlisted kind throws at that point.
     */
    override fun createQuery(): String = when (kind) {
        // Ad placements of the ad database (its config DAO).
        7 -> "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Payment orders (DependencyGraphStore, the payment-order DAO).
        17, 20 -> "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        // Bookmarks; `id` is left to SQLite.
        19 -> "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`) VALUES (?,?,?,?,?,?,?,?)"
        // Users (UserDao).
        21 -> "INSERT OR REPLACE INTO `user` (" + EntityBinds.USER_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalStateException("no insert for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Dispatch is on the entity's type alone; an entity of any other class throws before
        // anything is written.
        when (entity) {
            is PaymentOrderEntity -> EntityBinds.bindPaymentOrder(statement, entity)
            is BookmarkEntity -> EntityBinds.bindBookmark(statement, entity)
            is UserEntity -> EntityBinds.bindUser(statement, entity)
            is AdConfigEntity -> EntityBinds.bindAdConfig(statement, entity)
            else -> throw IllegalArgumentException("cannot insert " + entity.javaClass.name)
        }
    }

    /**
     * A null entity fails at !! with a NullPointerException. Otherwise Room's insert binds the
     * entity and runs the statement once.
     */
    fun g(entity: Any?) = insert(entity!!)
}

/** Binds the book database's entities to their statements, in column order. */
internal object EntityBinds {
    /**
     * The order here is the binding order of bindUser, indices 1 to 21. Changing either one alone
     * shifts every later value into the wrong column.
     */
    const val USER_COLUMNS = "`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`"

    fun bindPaymentOrder(s: SupportSQLiteStatement, e: PaymentOrderEntity) {
        // Indices 1 to 12 follow the payment_order column list of the kind 17/20 SQL.
        s.bindString(1, e.skuId)
        s.bindString(2, e.id)
        s.bindLong(3, e.coin.toLong())
        s.bindLong(4, e.premium.toLong())
        // price is bound as a double to match the REAL column.
        s.bindDouble(5, e.price)
        s.bindLong(6, e.createTime)
        s.bindLong(7, e.status.toLong())
        s.bindString(8, e.statusDesc)
        s.bindLong(9, e.expiryTime)
        s.bindString(10, e.channel)
        s.bindLong(11, e.orderType.toLong())
        s.bindString(12, e.purchaseToken)
    }

    fun bindAdConfig(s: SupportSQLiteStatement, e: AdConfigEntity) {
        // Indices 1 to 17 follow the ads_config column list of kind 7, ending with loopUnit and
        // loopNum.
        s.bindString(1, e.id)
        s.bindLong(2, e.userId.toLong())
        s.bindString(3, e.platform)
        s.bindString(4, e.page)
        s.bindString(5, e.pageTitle)
        s.bindString(6, e.desc)
        s.bindLong(7, e.reward.toLong())
        s.bindLong(8, e.showNum.toLong())
        s.bindLong(9, e.interval.toLong())
        s.bindLong(10, e.lastShowTime)
        s.bindLong(11, e.totalNum.toLong())
        s.bindLong(12, e.versionId.toLong())
        s.bindLong(13, e.pageId.toLong())
        s.bindLong(14, e.advertisType.toLong())
        s.bindLong(15, e.nextAdIntervalTime.toLong())
        s.bindString(16, e.loopUnit)
        s.bindLong(17, e.loopNum.toLong())
    }

    fun bindBookmark(s: SupportSQLiteStatement, e: BookmarkEntity) {
        // Index 1 is bookId, not id, matching the eight-column list of kind 19.
        s.bindLong(1, e.bookId.toLong())
        s.bindLong(2, e.chapterId.toLong())
        s.bindLong(3, e.chapterPosition.toLong())
        s.bindLong(4, e.indexPosition.toLong())
        s.bindString(5, e.chapterTitle)
        s.bindString(6, e.markDesc)
        s.bindLong(7, e.createTime)
        s.bindLong(8, e.userId.toLong())
    }

    /** Binds the 21 user columns from index 1; returns the next free index. */
    fun bindUser(s: SupportSQLiteStatement, e: UserEntity): Int {
        s.bindLong(1, e.uid.toLong())
        s.bindString(2, e.nick)
        s.bindString(3, e.avatar)
        s.bindString(4, e.mobile)
        s.bindString(5, e.email)
        s.bindLong(6, e.emailVerify.toLong())
        s.bindLong(7, e.regTime)
        s.bindLong(8, e.vipLevel.toLong())
        s.bindLong(9, e.vipTime)
        s.bindLong(10, e.vipExpiredTime)
        s.bindLong(11, e.coin.toLong())
        s.bindLong(12, e.premium.toLong())
        s.bindLong(13, e.dedicatedPremium.toLong())
        // Boolean flags are stored as 1 or 0 in their INTEGER columns.
        s.bindLong(14, if (e.checkedIn) 1L else 0L)
        s.bindLong(15, if (e.vipState) 1L else 0L)
        s.bindLong(16, e.lastLoginType.toLong())
        val token = e.token
        // token and lastLoginTime are the two nullable user columns, so a null is bound as SQL
        // NULL rather than as a value.
        if (token == null) s.bindNull(17) else s.bindString(17, token)
        val lastLoginTime = e.lastLoginTime
        if (lastLoginTime == null) s.bindNull(18) else s.bindLong(18, lastLoginTime)
        s.bindLong(19, e.followAuthorNumber.toLong())
        s.bindLong(20, e.userIdentity.toLong())
        s.bindLong(21, if (e.isShortStoryUser) 1L else 0L)
        // 22 is the first index after the user columns; v_2 binds its WHERE uid there.
        return 22
    }
}
