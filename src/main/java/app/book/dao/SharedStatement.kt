package app.book.dao

/**
 * The book database's shared statements (BookmarkUpdateQuery, one SQL text per kind) under the
 * names the DAOs use.
 */
typealias SharedStatement = BookmarkUpdateQuery

/** The same shared statements under the name UserDao uses. */
typealias DaoStatement = BookmarkUpdateQuery
