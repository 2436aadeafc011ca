/*
 * BookDetail, Chapter, Comment, DownloadCheck, DownloadTask and User are the com.norleren.comic
 * classes themselves; the comment and download actions import their types from here.
 */
package core.comic.app.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookDetail = com.norleren.comic.domain.model.BookDetail
typealias Chapter = com.norleren.comic.domain.model.Chapter
typealias Comment = com.norleren.comic.domain.model.Comment
typealias DownloadCheck = com.norleren.comic.domain.model.DownloadCheck
typealias DownloadTask = com.norleren.comic.domain.model.DownloadTask
typealias User = com.norleren.comic.domain.model.User
