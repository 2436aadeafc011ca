/*
 * Declares the database as an abstract RoomDatabase subclass with thirteen abstract getters, each
 * returning one DAO-type object, plus two concrete functions that forward to getters. A subclass
 * must supply every getter.
 */
package com.elritix.data.database

import androidx.room.u_2 as RoomDatabase
import app.book.dao.BillingRepository
import app.book.dao.BookShelfDao
import app.book.dao.CacheStore
import app.book.dao.DependencyGraphStore
import app.book.dao.DownloadDao
import app.book.dao.LatchingEventListener
import app.book.dao.LayoutMetrics
import app.book.dao.LazyViewModelProperty
import app.book.dao.LibraryDao
import app.book.dao.MultiTypeHolder
import app.book.dao.ReadRecordDao
import app.book.dao.RecordLookup
import app.book.dao.UserDao

/**
 * The Room database.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Getter names and return types do not line up one-to-one, so go by the return type. For
     * example, getUserDao returns RecordLookup and getSubscribeDao returns UserDao.
     */
    abstract fun getUserDao(): RecordLookup

    abstract fun getBookDao(): LibraryDao

    abstract fun getLibraryDao(): BookShelfDao

    abstract fun getBookmarkDao(): ReadRecordDao

    abstract fun getDownloadDao(): LatchingEventListener

    abstract fun getReadingStatisticDao(): BillingRepository

    abstract fun getPaymentOrderDao(): LayoutMetrics

    abstract fun getHistoryOpDao(): DependencyGraphStore

    abstract fun getShelfOpDao(): CacheStore

    abstract fun getBookShelfDao(): MultiTypeHolder

    abstract fun getCommentLikeDao(): LazyViewModelProperty

    abstract fun getSearchHistoryDao(): DownloadDao

    abstract fun getSubscribeDao(): UserDao

    // The stores call two of the getters by their Kotlin names
    fun subscribeDao(): UserDao = getSubscribeDao()

    /**
     * Forwards to getBookmarkDao, so in AppDatabase_Impl it returns the same stored object on
     * every call.
     */
    fun bookmarkDao(): ReadRecordDao = getBookmarkDao()
}
