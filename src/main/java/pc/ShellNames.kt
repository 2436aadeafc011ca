package pc

// Classes that this package names are the ones declared in the packages below (screens part): the
// books of a user-action popup's list.
typealias BookInfo = app.model.Book
