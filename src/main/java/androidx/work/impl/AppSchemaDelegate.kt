/*
 * Creates and drops the tables of whichever Room database this delegate was built for. The kind
 * and the database's class together pick one schema. The statement list run by createAllTables and
 * the drop list run by dropAllTables come from two parallel when-expressions that must stay in
 * step. The version passed to the base class is 33 only for the book schema reached through the
 * one-argument constructor; every other case reports 1.
 */
package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's schema delegate (RoomOpenHelper.Delegate) for the app's databases: the book database
 * (version 33, after DatabaseMigration's 33 steps) and the ad database when built with the
 * database alone, the search database with [kind] 3 and the user-action database with [kind] 4.
 * Tables hold the columns the migrations create and the queries bind and read.
 */
class AppSchemaDelegate(private val database: RoomDatabase, private val kind: Int) :
    RoomOpenHelper.Delegate(if (kind < 0 && database !is group.deny.ad.core.database.AppDatabase) 33 else 1) {

    /**
     * Uses kind -1, so the version test kind < 0 holds. A book database therefore gets version 33
     * and the ad AppDatabase gets 1; kinds 3 and 4 always give version 1, whatever the database.
     */
    constructor(database: RoomDatabase) : this(database, -1)

    /**
     * Recomputed on each read. kind is tested before the database's class, so kind 3 or 4 wins
     * even for the ad AppDatabase. Every other kind on a non-ad database, such as 0 or 1, falls to
     * the book schema.
     */
    private val statements: List<String>
        get() = when {
            kind == 3 -> SEARCH
            // Reuses the constant from the book schema, so both databases get the same
            // user_action_show_time definition.
            kind == 4 -> listOf(USER_ACTION_SHOW_TIME)
            database is group.deny.ad.core.database.AppDatabase -> listOf(ADS_CONFIG, H5_CONFIG)
            else -> BOOK
        }

    /**
     * Mirrors statements branch for branch, in the same order. A table added to one list but not
     * the other is either created and never dropped, or dropped and never created.
     */
    private val dropped: List<String>
        get() = when {
            kind == 3 -> listOf("TABLE `search_book_history`", "TABLE `search_keyword_history`")
            kind == 4 -> listOf("TABLE `user_action_show_time`")
            database is group.deny.ad.core.database.AppDatabase -> listOf("TABLE `ads_config`", "TABLE `h5_config`")
            else -> BOOK_DROPS
        }

    /**
     * Runs the chosen statements in list order, which matters for the book schema: the unique
     * index follows bookmark, and the two views come last, after the tables they select from. IF
     * NOT EXISTS makes a repeated run leave existing tables alone.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (sql in statements) {
            db.execSQL(sql)
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Each entry is a keyword and a quoted name, split at the first space. For example, "VIEW
        // `extend_book`" becomes DROP VIEW IF EXISTS `extend_book`. IF EXISTS means a missing
        // object raises no error.
        for (what in dropped) {
            db.execSQL("DROP " + what.substringBefore(' ') + " IF EXISTS " + what.substringAfter(' '))
        }
    }

    /**
     * No rows are seeded when the database is first created.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    /**
     * Nothing is set up on each open.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    companion object {
        /**
         * Shared by the user-action database (kind 4) and the book schema. id is the sole key, so
         * there is one row per id.
         */
        private const val USER_ACTION_SHOW_TIME =
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"

        /**
         * Shared by the ad database and the book schema. The key is (page, userId), so each user
         * has one row per page. The INSERT OR REPLACE of b_2's kind 7 replaces that row, and h_2's
         * update and delete find rows by page and userId.
         */
        private const val ADS_CONFIG =
            "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL DEFAULT 0, `versionId` INTEGER NOT NULL DEFAULT 0, `pageId` INTEGER NOT NULL DEFAULT 0, `advertisType` INTEGER NOT NULL DEFAULT 0, `nextAdIntervalTime` INTEGER NOT NULL DEFAULT 0, `loopUnit` TEXT NOT NULL DEFAULT '', `loopNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`page`, `userId`))"

        // The H5 pages of a user's config, with their show counts (AdsDataRepository, ComponentContainer).
        private const val H5_CONFIG =
            "CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `totalShowNum` INTEGER NOT NULL, `minShowTime` INTEGER NOT NULL, `maxShowTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `userId`))"

        // No query names a column of the search tables (nor of search_history below), so each
        // holds only its row key.
        private val SEARCH = listOf(
            "CREATE TABLE IF NOT EXISTS `search_book_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS `search_keyword_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)"
        )

        /**
         * The book schema: 21 tables, one index and two views. bookmarkIndex makes (bookId,
         * chapterId, chapterPosition, userId) unique, so b_2's INSERT OR REPLACE of a second
         * bookmark at the same spot deletes the first. For example, a mark at book 5, chapter 12,
         * position 300 for user 7 replaces any earlier mark there. extend_book keeps only library
         * rows whose book exists. extend_book_shelf keeps every shelf row, with the library
         * columns null when that user has no library row for the book.
         */
        private val BOOK = listOf(
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL DEFAULT 0, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL DEFAULT 0, `user_identity` INTEGER NOT NULL DEFAULT 2, `user_short_story` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` FLOAT NOT NULL DEFAULT '0', `bookTag` TEXT NOT NULL DEFAULT '', `createTime` INTEGER NOT NULL DEFAULT 0, `copyright` TEXT NOT NULL DEFAULT '', `isOriginal` INTEGER NOT NULL DEFAULT 0, `ageClass` TEXT NOT NULL DEFAULT '', `authorHomeLink` TEXT NOT NULL DEFAULT '', `totalPv` TEXT NOT NULL DEFAULT '0', `vipBookLabel` INTEGER NOT NULL DEFAULT 0, `bookVip` INTEGER NOT NULL DEFAULT 0, `isVipPreempt` INTEGER NOT NULL DEFAULT 0, `isShortStory` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, `badgeText` TEXT NOT NULL DEFAULT '', `badgeColor` TEXT NOT NULL DEFAULT '', `firstChapterId` INTEGER NOT NULL DEFAULT 0, `userId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER, `uid` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            USER_ACTION_SHOW_TIME,
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)",
            ADS_CONFIG,
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `bookChecked` INTEGER NOT NULL DEFAULT 0, `totalPv` TEXT NOT NULL DEFAULT '', `sourceTotalPv` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `read_record` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`))",
            "CREATE TABLE IF NOT EXISTS `sync_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `syncTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `syncDelta` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `read_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `position` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `book_top` (`top` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `bookId`, `userId`))",
            "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId",
            "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"
        )

        /**
         * One entry per table and view of BOOK, 23 in all, with the views last. The index needs no
         * entry because SQLite drops an index with its table.
         */
        private val BOOK_DROPS = listOf(
            "TABLE `user`", "TABLE `book`", "TABLE `library`", "TABLE `comment_like`", "TABLE `shelf_op`",
            "TABLE `history_op`", "TABLE `search_history`", "TABLE `reading_statistic`", "TABLE `subscribe`",
            "TABLE `payment_order`", "TABLE `PopupActEntity`", "TABLE `user_action_show_time`", "TABLE `bookmark`",
            "TABLE `ads_config`", "TABLE `book_shelf`", "TABLE `download`", "TABLE `read_record`", "TABLE `sync_record`", "TABLE `read_log`",
            "TABLE `user_record`", "TABLE `book_top`", "VIEW `extend_book`", "VIEW `extend_book_shelf`"
        )
    }
}
