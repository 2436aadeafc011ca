/*
 * Each alias is its target type, and UserEntity and User both name app.book.entity.UserEntity, so
 * they can be used in place of each other.
 */
package entity

// Classes that this package names are the ones declared in the packages below.
typealias BatchSubscribeInfo = app.model.BatchSubscribeInfo
typealias Book = app.model.Book
typealias UserEntity = app.book.entity.UserEntity
typealias User = app.book.entity.UserEntity
typealias BookShelf = app.book.entity.BookShelfEntity
typealias Download = app.book.entity.DownloadEntity
