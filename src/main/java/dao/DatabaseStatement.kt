package dao

/** The book database's shared statements (BookmarkUpdateQuery) under the name its DAO getters use. */
typealias DatabaseStatement = app.book.dao.BookmarkUpdateQuery
