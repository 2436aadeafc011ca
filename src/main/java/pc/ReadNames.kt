package pc

// Classes that this package names are the ones declared in the packages below (reader and book
// page part): a book's entry on the user's shelf.
typealias BookShelfItem2 = app.model.BookShelf
