/*
 * Book and Topic here are the com.norleren.comic domain classes themselves.
 */
package common.data.remote.model.entity

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias Topic = com.norleren.comic.domain.model.Topic
