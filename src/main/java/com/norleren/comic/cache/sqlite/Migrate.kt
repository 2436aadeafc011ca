/*
 * Creates and upgrades the app's SQLite schema at version 13, the number passed to the Callback
 * constructor. onCreate builds every table at once in its latest shape. onUpgrade replays each
 * version step from the device's old version, so an upgraded database should end up with the same
 * tables and columns as a fresh one. Any schema change therefore needs three things: a new step in
 * onUpgrade, the same change in onCreate or BookStore.createTableSql, and a raised version number.
 */
package com.norleren.comic.cache.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class Migrate : SupportSQLiteOpenHelper.Callback(13) {

    /**
     * Runs only when the database is first created. The tables here must match what the upgrade
     * steps produce.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        db.execSQL(BookStore.createTableSql)
        db.execSQL("CREATE TABLE AuthorizationStore(id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT,refreshToken TEXT)")
        db.execSQL("CREATE TABLE UserStore(id INTEGER PRIMARY KEY AUTOINCREMENT,nick TEXT,mobile TEXT,mobile_verify INTEGER,level INTEGER,coin INTEGER,premium INTEGER,vip_level INTEGER,avatar TEXT DEFAULT '',sign_time TEXT DEFAULT '',vip_expired_time TEXT DEFAULT '',sign_in INTEGER,ticket INTEGER,point INTEGER,complete_info INTEGER,lastLoginTime TEXT DEFAULT'',lastLoginType INTEGER)")
        db.execSQL("CREATE TABLE CommentLikeStore( id INTEGER PRIMARY KEY AUTOINCREMENT,\n like INTEGER DEFAULT 0 )")
        db.execSQL("CREATE TABLE SearchHistoryStore (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword  TEXT UNIQUE)")
        db.execSQL("CREATE TABLE ActivityEventStore(event_id TEXT, user_id INTEGER, expired_time TEXT, take_part INTEGER DEFAULT 0 , hint_time TEXT,hint INTEGER DEFAULT 0, PRIMARY KEY(event_id,user_id))")
        db.execSQL("CREATE TABLE download (\nbook_id INTEGER NOT NULL DEFAULT 0,\nchapter_id INTEGER NOT NULL DEFAULT 0,\nseq_no INTEGER NOT NULL DEFAULT 0,\nstatus INTEGER NOT NULL DEFAULT 2,\nprogress INTEGER NOT NULL DEFAULT 0,\ntotal INTEGER NOT NULL DEFAULT 0,\nlocal_path TEXT NOT NULL DEFAULT '',\ntotal_size INTEGER NOT NULL DEFAULT 0,\ndownload_url TEXT NOT NULL DEFAULT '',\ndownload_time INTEGER NOT NULL DEFAULT 0,\nPRIMARY KEY(book_id,chapter_id)\n);")
        db.execSQL("CREATE TABLE download_book (\nbook_id INTEGER NOT NULL PRIMARY KEY,\n status INTEGER NOT NULL DEFAULT 0,\n progress INTEGER NOT NULL DEFAULT 0,\n total INTEGER NOT NULL DEFAULT 0\n);")
        db.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
        db.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
        db.execSQL("CREATE TABLE subscribe(book_id INTEGER, chapter_id INTEGER, user_id INTEGER, entire INTEGER DEFAULT 0, PRIMARY KEY(book_id,chapter_id,user_id))")
        db.execSQL("CREATE TABLE reading_statistic(date INTEGER, user_id INTEGER, totalTimeSeconds INTEGER DEFAULT 0, pendingTimeSeconds INTEGER DEFAULT 0, PRIMARY KEY(date,user_id))")
    }

    /**
     * Step i moves the schema from version i to i+1, in ascending order, so each step can rely on
     * the ones before it. For old version 10 and new version 13, it runs steps 10, 11 and 12.
     * Versions below 7 have no branch, so the loop does nothing for those values.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (i in oldVersion until newVersion) {
            when (i) {
                7 -> Unit.apply {
                    db.execSQL("CREATE TABLE download (\nbook_id INTEGER NOT NULL DEFAULT 0,\nchapter_id INTEGER NOT NULL DEFAULT 0,\nseq_no INTEGER NOT NULL DEFAULT 0,\nstatus INTEGER NOT NULL DEFAULT 2,\nprogress INTEGER NOT NULL DEFAULT 0,\ntotal INTEGER NOT NULL DEFAULT 0,\nlocal_path TEXT NOT NULL DEFAULT '',\ntotal_size INTEGER NOT NULL DEFAULT 0,\ndownload_url TEXT NOT NULL DEFAULT '',\ndownload_time INTEGER NOT NULL DEFAULT 0,\nPRIMARY KEY(book_id,chapter_id)\n);")
                    db.execSQL("CREATE TABLE download_book (\nbook_id INTEGER NOT NULL PRIMARY KEY,\n status INTEGER NOT NULL DEFAULT 0,\n progress INTEGER NOT NULL DEFAULT 0,\n total INTEGER NOT NULL DEFAULT 0\n);")
                    // These ALTERs give existing BookStore tables the columns that createTableSql
                    // already lists for new installs.
                    db.execSQL("ALTER TABLE ${BookStore.BOOK_TABLE_NAME} ADD COLUMN big_cover TEXT DEFAULT ''")
                    db.execSQL("ALTER TABLE ${BookStore.BOOK_TABLE_NAME} ADD COLUMN big_cover_2 TEXT DEFAULT ''")
                    db.execSQL("ALTER TABLE ${BookStore.BOOK_TABLE_NAME} ADD COLUMN localUpdateTime INTEGER DEFAULT 0")
                }

                8 -> Unit.apply {
                    db.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
                    db.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
                }

                9 -> Unit.apply {
                    db.execSQL("CREATE TABLE subscribe(book_id INTEGER, chapter_id INTEGER, user_id INTEGER, entire INTEGER DEFAULT 0, PRIMARY KEY(book_id,chapter_id,user_id))")
                }
                10 -> Unit.apply {
                    db.execSQL("ALTER TABLE ${BookStore.BOOK_TABLE_NAME} ADD COLUMN section_id INTEGER DEFAULT 3")
                }
                11 -> Unit.apply {
                    // Existing users get 0. UserStore.toContentValues never writes a 0, so an
                    // update with 0 keeps the stored value.
                    db.execSQL("ALTER TABLE UserStore ADD COLUMN lastLoginType INTEGER DEFAULT 0")
                    // Existing rows are then filled from lastReadTime. As a result,
                    // favoriteBooksQuery, which sorts on lastbookcaseTime, starts out ordering
                    // them by reading time.
                    db.execSQL("ALTER TABLE ${BookStore.BOOK_TABLE_NAME} ADD COLUMN lastbookcaseTime INTEGER DEFAULT 0")
                    db.execSQL("update  BookStore set lastbookcaseTime = lastReadTime")
                }
                12 -> Unit.apply {
                    db.execSQL("CREATE TABLE reading_statistic(date INTEGER, user_id INTEGER, totalTimeSeconds INTEGER DEFAULT 0, pendingTimeSeconds INTEGER DEFAULT 0, PRIMARY KEY(date,user_id))")
                }
            }
        }
    }
}
