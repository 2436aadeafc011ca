/*
 * Extension functions that read and set the order columns of the user's shelf items and list the
 * user's downloads. Each call builds a fresh query object over the database its receiver holds.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import app.book.dao.LatchingEventListener
import app.book.dao.MultiTypeHolder
import app.book.entity.BookShelfEntity
import app.book.entity.DownloadEntity

// The names the shelf and download queue task (DownloadQueueTask) calls: the database behind the
// LocalProvider, and the orders of the shelf items (book_shelf) and the user's downloads
// (download) on the DAOs that AppDatabase hands out (each holds the database it was built with).

val LocalProvider.database: AppDatabase get() = holder.database

/**
 * A new BookShelfQueries is built on each access, and value must be a RoomDatabase or the cast
 * throws.
 */
private val MultiTypeHolder.shelf get() = BookShelfQueries(value as RoomDatabase)

/**
 * Lowest orderFile first, through orderedBy's column name.
 */
fun MultiTypeHolder.getBooksOrderedByFile(userId: Int): List<BookShelfEntity> = shelf.orderedBy("orderFile", userId)

fun MultiTypeHolder.getBooksOrderedByOrder(userId: Int): List<BookShelfEntity> = shelf.orderedBy("order", userId)

/**
 * Sets orderFile on every row of tId for the user, whatever its folder.
 */
fun MultiTypeHolder.updateOrderFile(orderFile: Float, tId: String, userId: Int) = shelf.setOrder("orderFile", orderFile, tId, userId)

/** Sets the shelf order of a book item. */
fun MultiTypeHolder.updateLastChapter(order: Float, tId: String, userId: Int) = shelf.setOrder("order", order, tId, userId)

/** Sets the shelf order of a folder item. */
fun MultiTypeHolder.updateBadgeStyle(order: Float, tId: String, folderName: String, userId: Int) =
    shelf.setOrder("order", order, tId, userId, folderName)

/**
 * executor must be a RoomDatabase or the cast throws, and every call builds a new DownloadQueries.
 */
fun LatchingEventListener.getDownloaded(userId: Int): List<DownloadEntity> = DownloadQueries(executor as RoomDatabase).byUser(userId)
