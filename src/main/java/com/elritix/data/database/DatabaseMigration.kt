/*
 * Room migration that applies one schema step to the local SQLite database, with stepIndex rather
 * than the version numbers choosing the SQL to run. Most steps add NOT NULL columns with defaults
 * so existing rows stay valid. Steps that change a primary key rebuild the table: they rename it,
 * create the new shape, copy the rows and drop the old copy. Two steps also move data: one fans
 * library rows out per user, and another seeds the new book_shelf table from favorites. Any
 * stepIndex outside 0 to 27 runs the final else branch.
 */
package com.elritix.data.database

import android.database.Cursor
import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * startVersion and endVersion are passed only to Room's Migration; nothing here checks that
 * stepIndex agrees with them, so the caller owns that mapping.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, val stepIndex: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {

        when (stepIndex) {
            // SQLite requires a default when adding a NOT NULL column; existing book rows get 0.
            0 -> database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
            1 -> database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
            // Step 2 first adds uid to shelf_op and history_op, then reworks library and adds
            // bookmarks.
            2 -> {
                database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
                database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")
                // SQLite's ALTER TABLE cannot change a primary key, so library is rebuilt with a
                // composite key of bookId and uid.
                database.execSQL("alter table library RENAME TO temp_library")

                database.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")

                // The cursor is used only for its row count, which picks between the two copy
                // statements.
                val cursor: Cursor = database.query("select * from user order by lastLoginTime desc")
                if (cursor.count > 0) {
                    // The comma join pairs every old library row with every user uid, so each
                    // reading record is duplicated per account: 3 rows and 2 users give 6 rows.
                    // insert or replace keeps one row per bookId and uid if the product repeats a
                    // key.
                    database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
                } else {
                    // With no users, uid is left out and takes its default of 0.
                    database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
                }
                cursor.close()

                // The table is dropped only after the copy, since temp_library is the source of
                // the rows.
                database.execSQL("DROP TABLE temp_library")

                database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
                // The unique index rejects a second bookmark for the same user at the same book,
                // chapter and position.
                database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
            }
            3 -> {
                database.execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
                database.execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
                // The view is dropped and created again with the same definition after library
                // gains its badge columns.
                database.execSQL("DROP VIEW `extend_book`")
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            4 -> {
                // In this step, ad configs are keyed by page alone.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`))")
            }
            5 -> {
                database.execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
                database.execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")
            }
            6 -> {
                // Dropping the table instead of rebuilding it discards every stored ad config. The
                // new table adds userId to the key, so each user keeps one row per page.
                database.execSQL("drop table `ads_config`")
                //add primary key userId
                database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))")
            }
            7 -> {
                // This uses the same rebuild pattern as library, here to key payment_order by
                // skuId and channel.
                database.execSQL("alter table payment_order RENAME TO temp_payment_order")

                database.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL,`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))")

                // With insert or replace, old rows that share a skuId and channel collapse to
                // whichever one is copied last.
                database.execSQL("insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order")

                database.execSQL("DROP TABLE temp_payment_order")
            }
            8 -> database.execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
            9 -> {
                database.execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
                database.execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
                database.execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
                // book_shelf keys a row by tId, bookId, folderName and userId. The
                // extend_book_shelf view left-joins library on both bookId and user, so shelf rows
                // without a library row still appear.
                android.support.v4.media.session.a_2.execAll(
                    database,
                    "ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0",
                    "ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0",
                    "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))",
                    "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"
                )

                // Seeds book_shelf from the favorites of uid 0 only, newest read first. It reads
                // the columns of both library and book through the extend_book view.
                val cursor: Cursor = database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val values = ContentValues()
                        values.put("userId", cursor.getInt(cursor.getColumnIndex("uid")))
                        values.put("sectionId", cursor.getInt(cursor.getColumnIndex("sectionId")))
                        values.put("bookStatus", cursor.getInt(cursor.getColumnIndex("status")))
                        values.put("bookUpdate", cursor.getLong(cursor.getColumnIndex("bookUpdateTime")))
                        values.put("bookChapters", cursor.getInt(cursor.getColumnIndex("chapterCount")))
                        values.put("lastChapterId", cursor.getInt(cursor.getColumnIndex("lastChapterId")))
                        values.put("lastChapterTitle", cursor.getString(cursor.getColumnIndex("lastChapterTitle")))
                        values.put("isGive", cursor.getInt(cursor.getColumnIndex("isGive")))
                        values.put("bookId", cursor.getInt(cursor.getColumnIndex("bookId")))
                        values.put("bookName", cursor.getString(cursor.getColumnIndex("name")))
                        values.put("subClassName", cursor.getString(cursor.getColumnIndex("subcategory")))
                        values.put("vert", cursor.getString(cursor.getColumnIndex("vert")))
                        values.put("badgeText", cursor.getString(cursor.getColumnIndex("badgeText")))
                        values.put("badgeColor", cursor.getString(cursor.getColumnIndex("badgeColor")))
                        // The book id as text fills tId and folderName is empty, giving one key
                        // per book for the user.
                        values.put("tId", cursor.getInt(cursor.getColumnIndex("bookId")).toString())
                        values.put("folderName", "")
                        // count minus position gives the newest row the largest value: with 3 rows
                        // the order values are 3, 2 and 1.
                        values.put("orderFile", (cursor.count - cursor.position).toFloat())
                        // The column name is quoted because order is an SQL keyword.
                        values.put("'order'", (cursor.count - cursor.position).toFloat())
                        values.put("top", 0)
                        values.put("createTime", cursor.getLong(cursor.getColumnIndex("favTime")))
                        values.put("bookUpdateState", cursor.getInt(cursor.getColumnIndex("bookUpdateState")))

                        // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so neither replace
                        // nor ignore behavior is requested.
                        database.insert("book_shelf", 0, values)
                    }
                }
                cursor.close()
            }
            10 -> database.execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
            11 -> database.execSQL("CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`,'userId'))")
            12 -> database.execSQL("ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
            // Existing users get user_identity 2 rather than 0.
            13 -> database.execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
            // totalPv is stored as text, with '0' as the default for existing books.
            14 -> database.execSQL("ALTER table book add column `totalPv` TEXT NOT NULL default '0'")
            15 -> database.execSQL("ALTER table book add column `vipBookLabel` INTEGER NOT NULL default 0")
            16 -> {
                database.execSQL("ALTER table ads_config add column `advertisType` INTEGER NOT NULL default 0")
                database.execSQL("ALTER table ads_config add column `nextAdIntervalTime` INTEGER NOT NULL default 0")
            }
            17 -> database.execSQL("ALTER table book add column `bookVip` INTEGER NOT NULL default 0")
            18 -> {
                database.execSQL("ALTER table ads_config add column `loopUnit` TEXT NOT NULL default ''")
                database.execSQL("ALTER table ads_config add column `loopNum` INTEGER NOT NULL default 0")
            }
            19 -> database.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
            20 -> {
                // horz is added without NOT NULL to all three tables, so unlike most added columns
                // it may hold null.
                database.execSQL("ALTER table book add column `horz` TEXT default ''")
                database.execSQL("ALTER table book_shelf add column `horz` TEXT default ''")
                database.execSQL("ALTER table download add column `horz` TEXT default ''")
            }
            21 -> {
                database.execSQL("alter table user add column `user_short_story` INTEGER NOT NULL default 0")
                database.execSQL("alter table book add column `isShortStory` INTEGER NOT NULL DEFAULT 0")
            }
            22 -> {
                database.execSQL("alter table book_shelf add column `bookChecked` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("alter table book_shelf add column `totalPv` TEXT NOT NULL default ''")
                database.execSQL("alter table book_shelf add column `sourceTotalPv` INTEGER NOT NULL DEFAULT 0")
            }
            23 -> {
                database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
                database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")
                // The id of history_op is a nullable INTEGER PRIMARY KEY, which SQLite treats as
                // the rowid and fills in when an insert leaves it null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL,`readTime` INTEGER NOT NULL,PRIMARY KEY(`id`))")
            }
            24 -> database.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            25 -> {
                database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
                // extend_book is recreated after library gains favTime, as in step 3.
                database.execSQL("DROP VIEW `extend_book`")
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            26 -> database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
            27 -> {
                database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
            else -> database.execSQL("alter table user_action_show_time add column `floatDialogClose` INTEGER NOT NULL default 0")
        }
    }
}
