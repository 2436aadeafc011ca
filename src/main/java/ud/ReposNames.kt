/*
 * Aliases two recommendation model classes from app.model into package ud.
 */
package ud

// Classes of the data layer (repositories part) that this package names: the ones declared in the packages below.
typealias RecommendBook = app.model.RecommendBook
typealias RecommendBookList = app.model.RecommendBookList
