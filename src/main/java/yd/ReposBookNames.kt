package yd

/** The book repository's interface under the name BookDataRepository implements it by. */
typealias BookRepository = com.elritix.data.BookRepository
