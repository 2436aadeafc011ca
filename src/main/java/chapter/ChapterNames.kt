/*
 * Aliases two reader page classes under the names this package uses.
 */
package chapter

// Classes that this package names are the ones declared in the packages below.
typealias ContentChapterItem = app.reader.page.ContentPageProvider
typealias ReaderPage = app.reader.page.PageItem
