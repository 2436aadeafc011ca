package app.book.dao

/** One of the DAO classes the book database registers (for its type converters). Written from its callers. */
object FieldReducer
